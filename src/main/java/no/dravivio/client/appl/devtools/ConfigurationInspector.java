/*
 * Builds a window that lists ConfigurationInspectorTest implementations, found by a classpath scan
 * of names matching devtools, as checkboxes grouped by test group, and runs the checked ones when
 * Run Tests is pressed. initUI must run first: it builds the checkbox panel and the testMap that
 * maps each checkbox's action command to its test instance. runSelectedTests later walks the same
 * panel, looks up each checked box in that map, and renders the test names and outputs as one HTML
 * page in the result area.
 */
package no.dravivio.client.appl.devtools;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import no.dravivio.client.gui.AxxHtml;
import no.dravivio.client.gui.SideBarPanel;
import no.dravivio.client.gui.template.CommonWindow;
import no.dravivio.common.resource.ResourceService;
import no.dravivio.common.util.ClassUtil;

public class ConfigurationInspector extends CommonWindow implements ActionListener {
    private SideBarPanel panel;
    private JPanel testList;
    /**
     * Filled by buildTestList; its keys are the action commands of the checkboxes in testList.
     */
    private Map<String, ConfigurationInspectorTest> testMap = null;
    private JButton runtest = new JButton("Run Tests");
    private AxxHtml resultArea = new AxxHtml();

    public void initUI() {
        super.initUI(ConfigurationInspectorApplicationContext.ACTIONS);
        setTitle("Configuration Inspector v0.1");
        setLayout(new BorderLayout());
        panel = new SideBarPanel();
        panel.setIcon(ResourceService.getInstance().getImage("large/SystemMode.gif"));
        panel.setTitle("Configuration Inspector v0.1");
        // The cast requires the application context to implement IDevToolContext, as
        // ConfigurationInspectorApplicationContext does.
        panel.setDescription(((IDevToolContext) getApplicationContext()).getApplicationDescription());
        JPanel main = new JPanel(new BorderLayout());
        main.setBackground(Color.WHITE);

        JPanel testPanel = new JPanel(new BorderLayout());
        testPanel.setBackground(Color.WHITE);
        JPanel buttons = new JPanel();
        buttons.setOpaque(true);
        buttons.setBackground(Color.WHITE);
        buttons.add(runtest);
        testList = new JPanel();
        testMap = buildTestList(testList);
        testPanel.add(testList, BorderLayout.NORTH);
        testPanel.add(buttons, BorderLayout.SOUTH);


        resultArea.setEditable(false);

        main.add(new JScrollPane(testPanel), BorderLayout.WEST);
        main.add(new JScrollPane(resultArea), BorderLayout.CENTER);
        add(panel, BorderLayout.CENTER);
        panel.add(main);

        toolbar.setVisible(false);
        menuBar.setVisible(false);
        runtest.addActionListener(this);

        addAppFocus(panel, true);
    }

    //Build the testlist panel
    private Map<String, ConfigurationInspectorTest> buildTestList(JPanel testList) {
        Map<String, ConfigurationInspectorTest> rc = new TreeMap<String, ConfigurationInspectorTest>();

        Map<String, List<ConfigurationInspectorTest>> tests = new HashMap<String, List<ConfigurationInspectorTest>>();
        // If the interface itself appears among the scanned names, it is skipped below by exact
        // name match.
        List<String> l = ClassUtil.getImplementorsInClasspath(".*devtools.*", ConfigurationInspectorTest.class);
        for (Iterator<String> iterator = l.iterator(); iterator.hasNext();) {
            String cicn = iterator.next();
            if (!ConfigurationInspectorTest.class.getName().equals(cicn)) {
                try {
                    Class cn = Class.forName(cicn);
                    // Each implementation needs an accessible no-argument constructor; a class
                    // that fails to load or instantiate has its stack trace printed and is left
                    // out of the list.
                    ConfigurationInspectorTest test = (ConfigurationInspectorTest) cn.newInstance();
                    // Tests are grouped by getTestGroup in a HashMap, so the order of groups on
                    // screen is not fixed, while tests within a group keep scan order.
                    List<ConfigurationInspectorTest> list = tests.get(test.getTestGroup());
                    if (list == null) {
                        list = new ArrayList<ConfigurationInspectorTest>();
                        tests.put(test.getTestGroup(), list);
                    }
                    list.add(test);
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                } catch (InstantiationException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        }
        testList.setLayout(new GridBagLayout());
        testList.setOpaque(true);
        testList.setBackground(Color.WHITE);
        testList.add(new JLabel("Available Tests"), new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 5, 0), 0, 0));
        // y is the next free grid row: row 0 holds the header, and each group takes one row for
        // its label plus one row per test.
        int y = 1;
        for (Iterator<Map.Entry<String, List<ConfigurationInspectorTest>>> iterator = tests.entrySet().iterator(); iterator.hasNext();) {
            Map.Entry<String, List<ConfigurationInspectorTest>> tst = iterator.next();
            testList.add(new JLabel(tst.getKey()), new GridBagConstraints(0, y, 1, 1, 1.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(5, 10, 0, 0), 0, 0));
            y++;
            List<ConfigurationInspectorTest> tstList = tst.getValue();
            for (Iterator<ConfigurationInspectorTest> cititer = tstList.iterator(); cititer.hasNext();) {
                ConfigurationInspectorTest cit = cititer.next();
                // Prefixing the current row keeps keys unique even when two tests share group and
                // name; e.g. the first test "Schema" in the first group "DB" lands on row 2 and
                // gets the key "2DB-Schema".
                String testKey = y + cit.getTestGroup()+"-"+cit.getTestName();
                rc.put(testKey, cit);
                // Every checkbox starts selected, so all tests run unless the user unchecks them.
                JCheckBox jcb = new JCheckBox(cit.getTestName(), true);
                jcb.setOpaque(false);
                jcb.setActionCommand(testKey);
                testList.add(jcb, new GridBagConstraints(0, y, 1, 1, 1.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 15, 0, 0), 0, 0));
                y++;
            }
        }
        return rc;
    }

    public void actionPerformed(ActionEvent event) {
        // A JButton's action command defaults to its text, so this matches the runtest button.
        if (event.getActionCommand().equals("Run Tests")) {
            runSelectedTests();
        }
    }

    /**
     * Tests run one after another within the button handler, and the result area is set once,
     * after the last one returns.
     */
    private void runSelectedTests() {
        StringBuilder result = new StringBuilder();
        result.append("<html><body>");
        result.append("<h1>Test summary header</h1>");
        Component[] comps = testList.getComponents();
        for (int i = 0; i < comps.length; i++) {
            // Compares exact class names, so labels are skipped and only plain JCheckBox
            // components count, in the order they were added.
            if (JCheckBox.class.getName().equals(comps[i].getClass().getName())) {
                if (((JCheckBox)comps[i]).isSelected()) { //this test is selected
                    String cmd = ((JCheckBox)comps[i]).getActionCommand();
                    ConfigurationInspectorTest test = testMap.get(cmd);
                    if (test != null) {
                        result.append("<h3>").append(test.getTestName()).append("</h3>");
                        // The returned string is appended without escaping, so it becomes HTML
                        // inside the page.
                        result.append(test.executeTest());
                    }
                }
            }
        }
        result.append("</body></html>");
        resultArea.setText(result.toString());
    }
}
