/*
 * Tests the desktop window's Tools menu and the tool windows it opens. A new DesktopWindow is
 * built on the event thread before each test and disposed after it, and tools are opened through
 * SwingTestHelper.open as the menu does. The tests cover the menu entries, the window title,
 * visibility and side bar of each tool, and how a closed tool's configuration comes back when the
 * same tool is opened again on that desktop.
 */
package no.dravivio.client.appl.devtools;

import static no.dravivio.client.appl.devtools.SwingTestHelper.find;
import static no.dravivio.client.appl.devtools.SwingTestHelper.onEdt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import javax.swing.JMenu;

import no.dravivio.client.gui.DesktopWindow;
import no.dravivio.client.gui.SideBarPanel;
import no.dravivio.client.gui.template.CommonWindow;
import no.dravivio.client.gui.template.CommonWindowApplicationContext;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class DesktopWindowTest {
    private DesktopWindow desktop;

    @Before
    public void createDesktop() {
        desktop = SwingTestHelper.newDesktop();
    }

    @After
    public void disposeDesktop() {
        desktop.dispose();
    }

    @Test
    public void toolsMenuListsEachTool() {
        // The Tools menu is the first menu of the bar, and its items keep the order of the tools.
        JMenu tools = desktop.getJMenuBar().getMenu(0);
        assertEquals(3, tools.getItemCount());
        assertEquals("Configuration Inspector v0.1", tools.getItem(0).getText());
        assertEquals("ProtocolSniffer v0.3", tools.getItem(1).getText());
        assertEquals("Instance/Relation Loader Tester v0.1", tools.getItem(2).getText());
        // The item text carries the tool's name and version, while its description shows as the
        // tooltip.
        assertEquals("Tool for sniffing and analyzing the XRPC protocol.", tools.getItem(1).getToolTipText());
    }

    @Test
    public void openShowsEachToolWithSideBarAndTitle() {
        CommonWindowApplicationContext[] contexts = {new ConfigurationInspectorApplicationContext(),
                new ProtocolSnifferApplicationContext(), new SynchLoaderTesterApplicationContext()};
        for (int i = 0; i < contexts.length; i++) {
            CommonWindow window = open(contexts[i]);
            // The cast throws unless each context also implements IDevToolContext; the title must
            // equal that name.
            assertEquals(((IDevToolContext) contexts[i]).getApplicationName(), window.getTitle());
            assertTrue(window.isVisible());
            assertNotNull(find(window, SideBarPanel.class, null));
        }
    }

    @Test
    public void reopenedToolGetsBackTheConfigItKept() {
        final CommonWindow first = open(new ConfigurationInspectorApplicationContext());
        first.getConfig().set("kept", "yes");
        // The Close action is run on the event thread. It is called with a null event, so it must
        // not need one.
        onEdt(new Runnable() {
            public void run() {
                first.getApplicationContext().getAction("Close").actionPerformed(null);
            }
        });
        assertTrue(first.isClosed());

        // The reopened Configuration Inspector sees the value set before closing, while a
        // different tool's config does not hold it, so kept configs are per tool.
        assertEquals("yes", open(new ConfigurationInspectorApplicationContext()).getConfig().getString("kept"));
        assertNull(open(new SynchLoaderTesterApplicationContext()).getConfig().getString("kept"));
    }

    private CommonWindow open(CommonWindowApplicationContext context) {
        return SwingTestHelper.open(desktop, context);
    }
}
