/*
 * Tests the Configuration Inspector window and its business-rules consistency check. Before each
 * test a resource/mbean data file and an XML configuration are written to a temporary folder, and
 * the system properties MgtUtil.DATA_PROPERTY and ConfigManager.DATA_PROPERTY are pointed at them.
 * A test may rewrite either file halfway, since each write makes a new file and repoints the
 * property. Window tests open the tool through a fresh desktop, read its private fields through
 * SwingTestHelper.field and click its buttons on the event thread. The check is also run directly
 * through CIBusinessRulesConsistency.executeTest, and clearData resets both properties and
 * disposes the desktop.
 */
package no.dravivio.client.appl.devtools;

import static no.dravivio.client.appl.devtools.SwingTestHelper.click;
import static no.dravivio.client.appl.devtools.SwingTestHelper.field;
import static no.dravivio.client.appl.devtools.SwingTestHelper.find;
import static no.dravivio.client.appl.devtools.SwingTestHelper.write;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Component;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.text.Document;

import no.dravivio.client.appl.devtools.ci.CIBusinessRulesConsistency;
import no.dravivio.client.gui.AxxHtml;
import no.dravivio.client.gui.DesktopWindow;
import no.dravivio.client.gui.template.CommonWindow;
import no.dravivio.client.util.MgtUtil;
import no.dravivio.common.config.ConfigManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ConfigurationInspectorJobsTest {
    /**
     * One resource, NE-A of container METRO, with exactly one root mbean, which is the layout the
     * check accepts.
     */
    private static final String ONE_ROOT = "resource NE-A METRO\nmbean root eqroot NE-A\n";

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private DesktopWindow desktop;

    @Before
    public void writeData() throws Exception {
        writeMgt(ONE_ROOT);
        // Port has a valid destination rule, a class-only rule and a rule aimed at the missing
        // attribute speed. Card has a rule of an unknown class and an OperationalStateRule, but no
        // operationalState attribute. The expected report at the check test lists the Port speed
        // rule, then the Card rule with no destination as null, then Card's OperationalStateRule
        // as operationalState. Port's own OperationalStateRule and the OTHER container's rule to x
        // are not listed.
        writeConfig("<container name=\"METRO\">"
                + "<mbean class=\"Port\"><attribute name=\"adminState\" type=\"int\"/>"
                + "<attribute name=\"operationalState\" type=\"int\"/>"
                + "<rule destination=\"adminState\"/>"
                + "<rule class=\"no.dravivio.mgt.rule.OperationalStateRule\"/>"
                + "<rule destination=\"speed\"/></mbean>"
                + "<mbean class=\"Card\"><attribute name=\"adminState\" type=\"int\"/>"
                + "<rule class=\"no.such.Rule\"/>"
                + "<rule class=\"no.dravivio.mgt.rule.OperationalStateRule\"/></mbean>"
                + "</container><container name=\"OTHER\"><mbean class=\"Other\"><rule destination=\"x\"/></mbean></container>");
    }

    @After
    public void clearData() {
        // Both properties are global to the JVM, so they are cleared here to keep later tests from
        // reading this test's files.
        System.clearProperty(MgtUtil.DATA_PROPERTY);
        System.clearProperty(ConfigManager.DATA_PROPERTY);
        if (desktop != null) {
            desktop.dispose();
        }
    }

    @Test
    public void listsEachTestUnderItsGroupChecked() {
        JPanel testList = (JPanel) field(open(), "testList");
        Component[] comps = testList.getComponents();
        // The list holds a heading label, one label per test group and one checkbox per test.
        assertEquals(3, comps.length);
        assertEquals("Available Tests", ((JLabel) comps[0]).getText());
        assertEquals("Manual Configuration Checks", ((JLabel) comps[1]).getText());
        assertEquals("Check Business Rules Configuration Consistency", ((JCheckBox) comps[2]).getText());
        // Each test starts checked, so Run Tests runs it without any setup.
        assertTrue(((JCheckBox) comps[2]).isSelected());
    }

    @Test
    public void runTestsReportsEachCheckedTest() throws Exception {
        CommonWindow inspector = open();
        click(find(inspector, JButton.class, "Run Tests"));
        String report = reportText(inspector);
        // The report is the summary header followed by each checked test's name and findings.
        // reportText reads the document's plain text, so the bold and italic markup of a finding
        // does not show.
        assertTrue(report, report.startsWith("Test summary header\nCheck Business Rules Configuration Consistency\n"));
        assertTrue(report, report.contains("Invalid rule for : Port. Destination attribute speed does not exist"));

        // With the only test unchecked, a second run replaces the report with the header alone
        // rather than appending to it.
        find(inspector, JCheckBox.class, "Check Business Rules Configuration Consistency").setSelected(false);
        click(find(inspector, JButton.class, "Run Tests"));
        assertEquals("Test summary header", reportText(inspector).trim());
    }

    @Test
    public void businessRulesCheckNamesEachRuleWithoutItsDestination() throws Exception {
        assertEquals("Invalid rule for : Port. Destination attribute <b><i>speed</i></b> does not exist<br/>"
                + "Invalid rule for : Card. Destination attribute <b><i>null</i></b> does not exist<br/>"
                + "Invalid rule for : Card. Destination attribute <b><i>operationalState</i></b> does not exist<br/>",
                new CIBusinessRulesConsistency().executeTest());

        // In this config each rule names an existing attribute and Card has no rules, so nothing
        // is found.
        writeConfig("<container name=\"METRO\"><mbean class=\"Port\"><attribute name=\"adminState\" type=\"int\"/>"
                + "<rule destination=\"adminState\"/></mbean><mbean class=\"Card\"/></container>");
        assertEquals("No issues found", new CIBusinessRulesConsistency().executeTest());
        // A data file with no METRO resource also yields no findings.
        writeMgt("resource NE-B NEW\nmbean root eqroot NE-B\n");
        assertEquals("No issues found", new CIBusinessRulesConsistency().executeTest());

        // A METRO resource with no root and, at the next call, two METRO resources with a root
        // each both give the same single-root message instead of rule findings.
        writeMgt("resource NE-A METRO\n");
        assertEquals("Something muffins. Expected only one root.", new CIBusinessRulesConsistency().executeTest());
        writeMgt(ONE_ROOT + "resource NE-B METRO\nmbean root eqroot NE-B\n");
        assertEquals("Something muffins. Expected only one root.", new CIBusinessRulesConsistency().executeTest());
    }

    /**
     * The desktop is kept in the field so that clearData can dispose it.
     */
    private CommonWindow open() {
        desktop = SwingTestHelper.newDesktop();
        CommonWindow window = SwingTestHelper.open(desktop, new ConfigurationInspectorApplicationContext());
        assertFalse(window.isClosed());
        return window;
    }

    private static String reportText(CommonWindow inspector) throws Exception {
        // resultArea is the window's private HTML view; the text is read from its document, not
        // from its markup.
        Document doc = ((AxxHtml) field(inspector, "resultArea")).getDocument();
        return doc.getText(0, doc.getLength()).trim();
    }

    private void writeMgt(String data) throws Exception {
        // folder.newFile makes a new empty file on each call, so an earlier file is left unchanged
        // and only the property moves.
        System.setProperty(MgtUtil.DATA_PROPERTY, write(folder.newFile(), data).getPath());
    }

    private void writeConfig(String containers) throws Exception {
        // Wraps the containers in the config and mbeans type elements that the configuration is
        // read from.
        String xml = "<config><type name=\"mbeans\">" + containers + "</type></config>";
        System.setProperty(ConfigManager.DATA_PROPERTY, write(folder.newFile(), xml).getPath());
    }
}
