/*
 * Tests the Instance/Relation Loader Tester window against one data file of resources, mbeans and
 * relations. The file is written to a temporary folder and MgtUtil.DATA_PROPERTY is set to it
 * before the desktop and tester open, and both are undone afterwards. Tests pick a resource in
 * ridCombo, fill the class and context fields and press Query Instances, or press Query Parents
 * for a bean instance. The results are read from the window's private fields through
 * SwingTestHelper.field.
 */
package no.dravivio.client.appl.devtools;

import static no.dravivio.client.appl.devtools.SwingTestHelper.click;
import static no.dravivio.client.appl.devtools.SwingTestHelper.field;
import static no.dravivio.client.appl.devtools.SwingTestHelper.find;
import static no.dravivio.client.appl.devtools.SwingTestHelper.onEdt;
import static org.junit.Assert.assertEquals;

import java.io.File;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JTextField;
import javax.swing.text.JTextComponent;

import no.dravivio.client.gui.DesktopWindow;
import no.dravivio.client.util.MgtUtil;
import no.dravivio.client.gui.template.CommonWindow;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class SynchLoaderTesterJobsTest {
    /**
     * The port class used for all three port mbeans.
     */
    private static final String PORT = "no.dravivio.im.AXXMETRO.sdh.SDHPort";

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private DesktopWindow desktop;
    private CommonWindow tester;

    @Before
    public void openTester() throws Exception {
        // Two resources with one root each, a card and three ports whose last word, east or west,
        // is the context searched on. AXXRelation links port 1-1 to the card and the card to
        // NE-A's root, while OtherRelation links port 1-1 to NE-B's root.
        File data = SwingTestHelper.write(folder.newFile("mgt.txt"), "# two resources\n"
                + "resource NE-A AXXMETRO\n"
                + "resource NE-B AXXMETRO\n"
                + "mbean root eqroot NE-A\n"
                + "mbean root eqroot NE-B\n"
                + "mbean card 1 NE-A\n"
                + "mbean " + PORT + " 1-1 NE-A east\n"
                + "mbean " + PORT + " 1-2 NE-A west\n"
                + "mbean " + PORT + " 9-1 NE-B east\n"
                + "relation AXXRelation card:1@NE-A root:eqroot@NE-A\n"
                + "relation AXXRelation " + PORT + ":1-1@NE-A card:1@NE-A\n"
                + "relation OtherRelation " + PORT + ":1-1@NE-A root:eqroot@NE-B\n");
        // Set before the tester opens; ridCombo already lists both roots when the first test reads
        // it.
        System.setProperty(MgtUtil.DATA_PROPERTY, data.getPath());
        desktop = SwingTestHelper.newDesktop();
        tester = SwingTestHelper.open(desktop, new SynchLoaderTesterApplicationContext());
    }

    @After
    public void closeTester() {
        System.clearProperty(MgtUtil.DATA_PROPERTY);
        desktop.dispose();
    }

    @Test
    public void ridListHoldsDBResourceAndEachRoot() {
        JComboBox rids = (JComboBox) field(tester, "ridCombo");
        assertEquals(3, rids.getItemCount());
        // DBResource comes first, followed by one entry per resource that has a root, in file
        // order.
        assertEquals("DBResource", rids.getItemAt(0).toString());
        assertEquals("NE-A", rids.getItemAt(1).toString());
        assertEquals("NE-B", rids.getItemAt(2).toString());
    }

    @Test
    public void queryInstancesListsTheMatchesOfTheSelectedResource() {
        // Index 0, DBResource, searches every resource and finds all three ports. Index 2 keeps
        // only NE-B's port, and the east context keeps ports 1-1 and 9-1 across both resources.
        assertEquals("3 instance(s) found|" + PORT + ":1-1@NE-A|" + PORT + ":1-2@NE-A|" + PORT + ":9-1@NE-B",
                queryInstances(0, PORT, ""));
        assertEquals("1 instance(s) found|" + PORT + ":9-1@NE-B", queryInstances(2, PORT, ""));
        assertEquals("2 instance(s) found|" + PORT + ":1-1@NE-A|" + PORT + ":9-1@NE-B", queryInstances(0, PORT, "east"));
        assertEquals("1 instance(s) found|" + PORT + ":1-2@NE-A", queryInstances(1, PORT, "west"));
        // An empty class finds nothing, and the result is the count label alone.
        assertEquals("0 instance(s) found", queryInstances(0, "", ""));
    }

    @Test
    public void selectedResultGivesItsParentTree() {
        queryInstances(1, PORT, "east");
        final JList results = (JList) field(tester, "qiResultList");
        onEdt(new Runnable() {
            public void run() {
                results.setSelectedIndex(0);
            }
        });
        // Selecting a result copies that instance into the bean instance field that Query Parents
        // reads.
        assertEquals(PORT + ":1-1@NE-A", ((JTextField) field(tester, "beanInstanceField")).getText());

        // The tree goes from port 1-1 to the card to NE-A's root, each level indented by two more
        // spaces. The OtherRelation link to NE-B's root is not part of it.
        assertEquals("- " + PORT + ":1-1@NE-A\n  - card:1@NE-A\n    - root:eqroot@NE-A\n", queryParents(null));
        // An unknown or empty instance leaves the tree text empty.
        assertEquals("", queryParents("not a bean instance"));
        assertEquals("", queryParents(""));
    }

    /**
     * The returned text is the count label followed by each listed result, joined by bars.
     */
    private String queryInstances(final int rid, final String className, final String context) {
        onEdt(new Runnable() {
            public void run() {
                ((JComboBox) field(tester, "ridCombo")).setSelectedIndex(rid);
                ((JTextField) field(tester, "qiClassField")).setText(className);
                ((JTextField) field(tester, "qiContextField")).setText(context);
            }
        });
        click(find(tester, JButton.class, "Query Instances"));
        StringBuilder rc = new StringBuilder(((JLabel) field(tester, "qiCountField")).getText());
        JList results = (JList) field(tester, "qiResultList");
        for (int i = 0; i < results.getModel().getSize(); i++) {
            rc.append("|").append(results.getModel().getElementAt(i));
        }
        return rc.toString();
    }

    /**
     * Queries the parents of the bean instance given, or of the one the field holds for null.
     */
    private String queryParents(final String beanInstance) {
        // With null the field keeps what the selected result put there.
        if (beanInstance != null) {
            onEdt(new Runnable() {
                public void run() {
                    ((JTextField) field(tester, "beanInstanceField")).setText(beanInstance);
                }
            });
        }
        click(find(tester, JButton.class, "Query Parents"));
        // qrResultTree is read as a text component, so the tree comes back as plain indented
        // lines.
        return ((JTextComponent) field(tester, "qrResultTree")).getText();
    }
}
