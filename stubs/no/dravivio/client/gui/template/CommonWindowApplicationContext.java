/* Stand-in for the client platform: registers a tool's window and the actions it offers. */
package no.dravivio.client.gui.template;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.swing.AbstractAction;
import javax.swing.Action;

import no.dravivio.client.gui.DesktopWindow;

public class CommonWindowApplicationContext {
    private String name;
    private Class windowClass;
    private Map<String, Action> actions = new LinkedHashMap<String, Action>();
    private DesktopWindow desktopWindow;
    CommonWindow window;

    public CommonWindowApplicationContext(String name, Class windowClass) {
        this.name = name;
        this.windowClass = windowClass;
    }

    /**
     * Called by the desktop before the window is created; each tool registers its actions here.
     */
    public void initialize() {
    }

    /**
     * Registers the named actions: "Close" closes the window.
     */
    public void addActions(String[] names) {
        for (int i = 0; i < names.length; i++) {
            final String actionName = names[i];
            actions.put(actionName, new AbstractAction(actionName) {
                public void actionPerformed(ActionEvent e) {
                    if ("Close".equals(actionName) && window != null) {
                        window.doDefaultCloseAction();
                    }
                }
            });
        }
    }

    public Action getAction(String actionName) {
        return actions.get(actionName);
    }

    public String getName() {
        return name;
    }

    /**
     * Creates the window of the class given to the constructor, joined to this context.
     */
    public CommonWindow createWindow() {
        try {
            window = (CommonWindow) windowClass.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot create " + windowClass.getName(), e);
        }
        window.appContext = this;
        return window;
    }

    /**
     * The component that dialogs are parented on.
     */
    public Component getComponent() {
        return window;
    }

    public DesktopWindow getDesktopWindow() {
        return desktopWindow;
    }

    public void setDesktopWindow(DesktopWindow desktopWindow) {
        this.desktopWindow = desktopWindow;
    }
}
