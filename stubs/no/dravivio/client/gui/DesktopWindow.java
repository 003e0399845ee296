/* Stand-in for the client platform: the host's main window, a desktop with a Tools menu. */
package no.dravivio.client.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyVetoException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JDesktopPane;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.event.InternalFrameAdapter;
import javax.swing.event.InternalFrameEvent;

import no.dravivio.client.appl.devtools.IDevToolContext;
import no.dravivio.client.gui.template.CommonWindow;
import no.dravivio.client.gui.template.CommonWindowApplicationContext;
import no.dravivio.common.Env;
import no.dravivio.common.util.ClassUtil;

/**
 * Opens the tools in a desktop pane and keeps each tool's configuration from one window to the
 * next.
 */
public class DesktopWindow extends JFrame {
    private JDesktopPane desktop = new JDesktopPane();
    private JMenu toolsMenu = new JMenu("Tools");
    private Map<String, Env> configs = new HashMap<String, Env>();

    public DesktopWindow() {
        super("Desktop");
        setDefaultCloseOperation(EXIT_ON_CLOSE);
        setContentPane(desktop);
        JMenuBar bar = new JMenuBar();
        bar.add(toolsMenu);
        setJMenuBar(bar);
        List<String> tools = ClassUtil.getImplementorsInClasspath(".*devtools.*", IDevToolContext.class);
        for (int i = 0; i < tools.size(); i++) {
            if (!IDevToolContext.class.getName().equals(tools.get(i))) {
                addTool(tools.get(i));
            }
        }
        setSize(1280, 850);
    }

    private void addTool(final String contextClassName) {
        IDevToolContext tool = newContext(contextClassName);
        JMenuItem item = new JMenuItem(tool.getApplicationName());
        item.setToolTipText(tool.getApplicationDescription());
        item.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                open((CommonWindowApplicationContext) newContext(contextClassName));
            }
        });
        toolsMenu.add(item);
    }

    private IDevToolContext newContext(String contextClassName) {
        try {
            return (IDevToolContext) Class.forName(contextClassName).getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot create " + contextClassName, e);
        }
    }

    /**
     * Opens the context's tool with the configuration kept when it last closed, and returns its
     * window.
     */
    public CommonWindow open(CommonWindowApplicationContext context) {
        final String name = context.getName();
        context.setDesktopWindow(this);
        context.initialize();
        final CommonWindow window = context.createWindow();
        window.initUI();
        Env config = configs.get(name);
        window.setConfig(config == null ? new Env() : config);
        window.addInternalFrameListener(new InternalFrameAdapter() {
            public void internalFrameClosed(InternalFrameEvent e) {
                configs.put(name, window.getConfig());
            }
        });
        int offset = 30 * desktop.getAllFrames().length;
        window.setBounds(offset, offset, 1200, 720);
        desktop.add(window);
        window.setVisible(true);
        try {
            window.setSelected(true);
        } catch (PropertyVetoException e) {
            // the window stays open, unselected
        }
        return window;
    }

    /**
     * Shows a warning with the given JOptionPane options and returns the answer.
     */
    public int showWarningDialog(String message, int optionType) {
        return JOptionPane.showConfirmDialog(this, message, "Warning", optionType, JOptionPane.WARNING_MESSAGE);
    }

    public static void main(String[] args) {
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                new DesktopWindow().setVisible(true);
            }
        });
    }
}
