/* Stand-in for the client platform: a tool's window in the desktop, with tool bar, menu bar and status line. */
package no.dravivio.client.gui.template;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;

import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JToolBar;
import javax.swing.event.InternalFrameAdapter;
import javax.swing.event.InternalFrameEvent;

import no.dravivio.common.Env;

import org.apache.log4j.Logger;

/**
 * The tools lay out their own content with setLayout and add, which reach the content panel
 * between the tool bar and the status line.
 */
public abstract class CommonWindow extends JInternalFrame {
    protected JToolBar toolbar = new JToolBar();
    protected JMenuBar menuBar = new JMenuBar();
    protected CommonWindowApplicationContext appContext;
    protected Logger log = Logger.getLogger(getClass());
    private JPanel content = new JPanel();
    private JLabel statusLine = new JLabel(" ");
    private Env config = new Env();

    public CommonWindow() {
        super("", true, true, true, true);
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        JPanel frame = new JPanel(new BorderLayout());
        statusLine.setBorder(BorderFactory.createEmptyBorder(2, 5, 2, 5));
        frame.add(toolbar, BorderLayout.NORTH);
        frame.add(content, BorderLayout.CENTER);
        frame.add(statusLine, BorderLayout.SOUTH);
        super.setContentPane(frame);
        setJMenuBar(menuBar);
    }

    /**
     * Builds the tool's content; called by the desktop once the window has its context.
     */
    public abstract void initUI();

    /**
     * Adds a tool bar button and a menu item for each registered action; null adds none.
     */
    public void initUI(String[] actions) {
        if (actions == null) {
            return;
        }
        JMenu menu = new JMenu("File");
        for (int i = 0; i < actions.length; i++) {
            Action action = appContext.getAction(actions[i]);
            if (action != null) {
                toolbar.add(action);
                menu.add(action);
            }
        }
        menuBar.add(menu);
    }

    /**
     * The panel the tool fills, not the frame around it.
     */
    public Container getContentPane() {
        return content == null ? super.getContentPane() : content;
    }

    public void setStatusText(String text) {
        statusLine.setText(text);
    }

    public void showMessageDialog(String message) {
        JOptionPane.showMessageDialog(this, message);
    }

    /**
     * Gives the component the focus whenever the window is activated, if focus is true.
     */
    public void addAppFocus(final Component component, boolean focus) {
        if (focus) {
            addInternalFrameListener(new InternalFrameAdapter() {
                public void internalFrameActivated(InternalFrameEvent e) {
                    component.requestFocusInWindow();
                }
            });
        }
    }

    public CommonWindowApplicationContext getApplicationContext() {
        return appContext;
    }

    public Env getConfig() {
        return config;
    }

    public void setConfig(Env env) {
        config = env;
    }
}
