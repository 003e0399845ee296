package no.dravivio.client.appl.devtools;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import javax.swing.AbstractButton;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import no.dravivio.client.gui.DesktopWindow;
import no.dravivio.client.gui.template.CommonWindow;
import no.dravivio.client.gui.template.CommonWindowApplicationContext;

/**
 * Drives the tools' Swing windows and their modal dialogs from a test.
 */
final class SwingTestHelper {

    private SwingTestHelper() {
    }

    static void onEdt(Runnable r) {
        try {
            SwingUtilities.invokeAndWait(r);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    static DesktopWindow newDesktop() {
        final DesktopWindow[] desktop = new DesktopWindow[1];
        onEdt(new Runnable() {
            public void run() {
                desktop[0] = new DesktopWindow();
            }
        });
        return desktop[0];
    }

    /**
     * Opens the context's tool through the desktop, as its Tools menu does.
     */
    static CommonWindow open(final DesktopWindow desktop, final CommonWindowApplicationContext context) {
        final CommonWindow[] window = new CommonWindow[1];
        onEdt(new Runnable() {
            public void run() {
                window[0] = desktop.open(context);
            }
        });
        return window[0];
    }

    /**
     * Clicks the button on the event thread without waiting, for a click that opens a modal
     * dialog.
     */
    static void clickLater(final AbstractButton button) {
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                button.doClick();
            }
        });
    }

    static void click(final AbstractButton button) {
        onEdt(new Runnable() {
            public void run() {
                button.doClick();
            }
        });
    }

    static Object field(Object target, String name) {
        for (Class c = target.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f.get(target);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            } catch (IllegalAccessException e) {
                throw new RuntimeException(e);
            }
        }
        throw new IllegalArgumentException(name);
    }

    /**
     * Finds the first component of the type below root whose text is text, or of any text for
     * null.
     */
    static <T extends Component> T find(Container root, Class<T> type, String text) {
        Component[] comps = root.getComponents();
        for (int i = 0; i < comps.length; i++) {
            if (type.isInstance(comps[i]) && (text == null || text.equals(textOf(comps[i])))) {
                return type.cast(comps[i]);
            }
            if (comps[i] instanceof Container) {
                T found = find((Container) comps[i], type, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static String textOf(Component c) {
        if (c instanceof AbstractButton) {
            return ((AbstractButton) c).getText();
        }
        if (c instanceof JLabel) {
            return ((JLabel) c).getText();
        }
        return null;
    }

    /**
     * Waits for a showing window that holds a component of the type.
     */
    static <T extends Component> T waitForDialog(Class<T> type) {
        for (int tries = 0; tries < 200; tries++) {
            Window[] windows = Window.getWindows();
            for (int i = 0; i < windows.length; i++) {
                if (windows[i].isShowing()) {
                    T found = find(windows[i], type, null);
                    if (found != null) {
                        return found;
                    }
                }
            }
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        throw new AssertionError("No dialog with a " + type.getSimpleName() + " showed");
    }

    /**
     * Waits until the event thread has handled what is queued, such as the rest of a click once
     * its dialog closed.
     */
    static void flush() {
        onEdt(new Runnable() {
            public void run() {
            }
        });
    }

    /**
     * Sets the file in the showing file dialog and approves it.
     */
    static void chooseFile(final File file) {
        final JFileChooser chooser = waitForDialog(JFileChooser.class);
        onEdt(new Runnable() {
            public void run() {
                chooser.setSelectedFile(file);
                chooser.approveSelection();
            }
        });
        flush();
    }

    static void answer(final int option) {
        final JOptionPane pane = waitForDialog(JOptionPane.class);
        onEdt(new Runnable() {
            public void run() {
                pane.setValue(Integer.valueOf(option));
            }
        });
        flush();
    }

    static File write(File file, String content) throws IOException {
        Files.write(file.toPath(), content.getBytes(StandardCharsets.UTF_8));
        return file;
    }
}
