/*
 * Provides a two-stage window for exercising the management service's instance and relation
 * queries. Query Instances sends a one-element query for beans of the typed class under the
 * resource chosen in the combo, optionally filtered by context, and lists the returned MOIDs with
 * a count. Selecting a listed MOID copies its text into the Bean instance field, which is the only
 * link between the two stages. Query Parents parses that field and prints the tree of beans
 * reached by repeatedly following AXXRelation upward. All queries run synchronously in the button
 * handlers through MgtUtil's management service.
 */
package no.dravivio.client.appl.devtools;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Iterator;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import no.dravivio.client.gui.AxxList;
import no.dravivio.client.gui.AxxScrollPane;
import no.dravivio.client.gui.AxxTextArea;
import no.dravivio.client.gui.SideBarPanel;
import no.dravivio.client.gui.template.CommonWindow;
import no.dravivio.client.util.MgtUtil;
import no.dravivio.common.resource.ResourceService;
import no.dravivio.mgt.AttributeList;
import no.dravivio.mgt.MOID;
import no.dravivio.mgt.MOIDList;
import no.dravivio.mgt.RID;
import no.dravivio.mgt.query.AnyElement;
import no.dravivio.mgt.query.QueryPath;
import no.dravivio.mgt.query.QueryPathElement;

/**
 * Quick tool for testing the instance and relation loaders.
 */

public class SynchLoaderTester extends CommonWindow implements ActionListener {

    private static final String TITLE = "Instance/Relation Loader Tester v0.1";
    private SideBarPanel panel;
    private JPanel center;
    private JButton qiButton, qrButton;
    private JTextField qiClassField, beanInstanceField;
    private JTextField qiContextField;
    /**
     * The first entry is the fixed RID DBResource; the rest are the resource ids of the eqroot
     * MBeans, fetched in initUI.
     */
    private JComboBox ridCombo  = new JComboBox();
    private JLabel qiCountField = new JLabel("0 instance(s) found");
    private AxxList qiResultList = new AxxList();
    private AxxTextArea qrResultTree = new AxxTextArea();

    public void initUI() {
        super.initUI(null);
        setTitle(TITLE);
        toolbar.setName(TITLE);
        setLayout(new BorderLayout());

        // Create a panel where things can be drawn
        panel = new SideBarPanel();
        panel.setIcon(ResourceService.getInstance().getImage("large/Discovery.gif"));
        panel.setTitle(TITLE);
        panel.setDescription("Simple test-tool for Instance and Relation loaders");

        JPanel mainPanel = new JPanel(new GridLayout(1, 1));
        mainPanel.setOpaque(false);

        center = new JPanel(new BorderLayout());

        // Top QI panel housekeeping
        JPanel inputPanel = new JPanel(new BorderLayout());
        inputPanel.setOpaque(false);

        JPanel qiInputPanel = new JPanel(new GridLayout(0, 2));

        // RID selection combo
        ridCombo.addItem(new RID("DBResource"));
        // This query runs once while the window is built, so the combo does not reflect resources
        // added afterwards.
        MOIDList ne_list = MgtUtil.getInstance().getMgtService().queryMBeans(new MOID(null, "eqroot", null));
        Iterator iter = ne_list.iterator();
        while (iter.hasNext()) {
            MOID next_ne = (MOID) iter.next();
            ridCombo.addItem(next_ne.getResourceId());
        }
        qiInputPanel.add(new JLabel("Selected RID"));
        qiInputPanel.add(ridCombo);

        // Below is query instance setup
        qiButton = new JButton("Query Instances");
        qiClassField = new JTextField(50);
        qiContextField = new JTextField(10);
        // Prefilled so a query can be run without typing a class name.
        qiClassField.setText("no.dravivio.im.AXXMETRO.sdh.SDHPort");
        qiInputPanel.add(new JLabel("Bean classname"));
        qiInputPanel.add(qiClassField);
        qiInputPanel.add(new JLabel("Context"));
        qiInputPanel.add(qiContextField);
        qiInputPanel.add(new JLabel(""));
        qiInputPanel.add(qiButton);
        qiButton.addActionListener(this);
        qiInputPanel.setOpaque(false);

        JPanel qiResultPanel = new JPanel(new BorderLayout());
        qiResultPanel.add(qiCountField, BorderLayout.NORTH);
        AxxScrollPane qiScroll = new AxxScrollPane(qiResultList);
        qiResultPanel.add(qiScroll, BorderLayout.CENTER);
        qiResultPanel.setOpaque(false);
        // Single selection keeps getSelectedValue unambiguous for the listener that copies the
        // chosen item into beanInstanceField.
        qiResultList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        qiResultList.addListSelectionListener(new QIResultListSelectionListener());

        // Bottom QR panel housekeeping
        qrButton = new JButton("Query Parents");
        beanInstanceField = new JTextField(50);
        JPanel qrInputPanel = new JPanel();
        qrInputPanel.add(new JLabel("Bean instance"));
        qrInputPanel.add(beanInstanceField);
        qrInputPanel.add(qrButton);
        qrButton.addActionListener(this);
        qrInputPanel.setOpaque(false);

        inputPanel.add(qiInputPanel, BorderLayout.NORTH);
        inputPanel.add(qiResultPanel, BorderLayout.CENTER);
        inputPanel.add(qrInputPanel, BorderLayout.SOUTH);

        JPanel qrResultPanel = new JPanel(new BorderLayout());
        AxxScrollPane qrScroll = new AxxScrollPane(qrResultTree);
        qrResultPanel.add(qrScroll, BorderLayout.CENTER);

        center.add(inputPanel, BorderLayout.NORTH);
        center.add(qrResultPanel, BorderLayout.CENTER);
        center.setOpaque(false);

        // Add the center to the panel
        mainPanel.add(center);
        add(new JScrollPane(panel), BorderLayout.CENTER);
        panel.add(mainPanel);

        addAppFocus(panel, true);
    }


    /**
     * The commands are the button texts, which JButton uses as its default action command; the two
     * checks are independent.
     */
    public void actionPerformed(ActionEvent event) {
        if (event.getActionCommand().equals("Query Instances")) {
            queryInstances();
        }
        if (event.getActionCommand().equals("Query Parents")) {
            queryRelations();
        }

    }

    /*
     Method to run the query
    */
    private void queryInstances() {
        // Clearing the selection first means the listener sees a null value and leaves the field
        // alone; the old relation output and bean instance are then wiped so they cannot be
        // mistaken for results of the new query.
        qiResultList.clearSelection();
        qrResultTree.setText("");
        beanInstanceField.setText("");
        String cn = qiClassField.getText();
        String ctx = qiContextField.getText();
        MOIDList res = null;
        if (cn == null) {
            res = new MOIDList();
        }
        else {
            // One path element selects beans of the typed class under the chosen resource; when
            // the Context field is non-empty, it also carries a CONTEXT_FILTER attribute holding
            // that text.
            QueryPathElement[] qp_elems = new QueryPathElement[1];
            QueryPathElement qp1 = new QueryPathElement();
            MOID query_moid = new MOID(cn, null, getSelectedResource());
            qp1.setElementMOID(query_moid);
            if (ctx != null && ctx.length()>0) {
                AttributeList filter = new AttributeList();
                filter.add("CONTEXT_FILTER", ctx);
                qp1.setAttributeList(filter);
            }

            qp_elems[0] = qp1;
            res = MgtUtil.getInstance().getMgtService().queryMBeans(new QueryPath(qp_elems));
        }

        DefaultListModel model = new DefaultListModel();
        int cnt = 0;
        // Items are inserted at index cnt, which appends them in result order, so cnt ends equal
        // to the number of results shown in the count label.
        for (Iterator iterator = res.iterator(); iterator.hasNext();) {
            MOID element = (MOID) iterator.next();
            model.add(cnt, element);
            cnt++;
        }
        qiResultList.setModel(model);
        qiCountField.setText(cnt + " instance(s) found");
    }

    private void queryRelations() {
        String moid_str = beanInstanceField.getText();
        // The text is parsed back into a MOID; when createMOID yields null, the result area is set
        // to empty.
        qrResultTree.setText(queryRelations(MOID.createMOID(moid_str)));
    }

    private String queryRelations(MOID beanInstance) {
        StringBuffer b = new StringBuffer();
        if (beanInstance != null) {
            printSuperTree(b, beanInstance, 0);
        }
        return b.toString();
    }

    /**
     * Prints m on one line, indented by indent spaces, then recurses into each MOID the relation
     * query returns with two more spaces; e.g. bean A with one parent B, where B has none, prints
     * "- A" and then "  - B". Recursion stops at a bean whose query returns an empty list.
     */
    private void printSuperTree(StringBuffer b, MOID m, int indent) {
        for (int i = 0; i < indent; i++) {
            b.append(" ");
        }
        b.append("- ").append(m).append("\n");

        QueryPathElement[] paths = new QueryPathElement[2];
        // The path starts at m over AXXRelation, passing the strings child and parent, and ends in
        // an AnyElement, so related beans of any class are returned.
        paths[0] = new QueryPathElement("AXXRelation", "child", "parent", m, null);
        paths[1] = new AnyElement();
        MOIDList ml = MgtUtil.getInstance().getMgtService().queryMBeans(new QueryPath(paths));

        for (int i = 0; i < ml.size(); i++) {
            printSuperTree(b, ml.getMOID(i), indent + 2);
        }
    }


    /**
     * Returns the selection only when it is an RID; anything else, including no selection, gives
     * null, which then goes into the query MOID as its resource.
     */
    private RID getSelectedResource() {
        Object selected = ridCombo.getSelectedItem();
        if (selected instanceof RID) {
            return (RID) selected;
        }
        return null;
    }

    /**
     * Waits until the selection stops adjusting, then copies the chosen MOID's toString into
     * beanInstanceField; Query Parents relies on createMOID being able to parse that text back.
     */
    class QIResultListSelectionListener implements ListSelectionListener {
        public void valueChanged(ListSelectionEvent e) {
            if (!e.getValueIsAdjusting()) {
                Object test = qiResultList.getSelectedValue();
                if (test != null) {
                    beanInstanceField.setText(test.toString());
                }
            }
        }
    }
}
