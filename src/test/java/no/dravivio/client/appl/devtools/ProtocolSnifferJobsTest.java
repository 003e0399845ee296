/*
 * Tests the Protocol Sniffer window, which picks up messages of module ProtocolSniffer from the
 * MessageService while logging is toggled on. It fills a raw log model, a model of paired requests
 * and responses and a summary model, and shows the selected row's XML. That XML is optionally
 * translated with a number dictionary, and a log can be exported as an xrcpscript. Messages are
 * sent on the event thread with a Time attribute, mostly given as offsets from base, which
 * startLogging sets to one second after the moment logging was turned on. Each test opens a fresh
 * desktop and sniffer, and the After method disposes the desktop.
 */
package no.dravivio.client.appl.devtools;

import static no.dravivio.client.appl.devtools.SwingTestHelper.answer;
import static no.dravivio.client.appl.devtools.SwingTestHelper.chooseFile;
import static no.dravivio.client.appl.devtools.SwingTestHelper.click;
import static no.dravivio.client.appl.devtools.SwingTestHelper.clickLater;
import static no.dravivio.client.appl.devtools.SwingTestHelper.field;
import static no.dravivio.client.appl.devtools.SwingTestHelper.onEdt;
import static no.dravivio.client.appl.devtools.SwingTestHelper.write;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import javax.swing.AbstractButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextArea;
import javax.swing.table.TableColumnModel;

import no.dravivio.client.gui.DesktopWindow;
import no.dravivio.client.gui.MessageService;
import no.dravivio.client.gui.table.AxxTable;
import no.dravivio.client.gui.table.AxxTableModel;
import no.dravivio.client.gui.template.CommonWindow;
import no.dravivio.common.Env;
import no.dravivio.common.msg.Msg;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ProtocolSnifferJobsTest {
    /**
     * A get request and response share s="1"; the set pair below shares s="2" and names two moid
     * elements.
     */
    private static final String GET_REQ = "<req s=\"1\"><get id=\"1\"><moid c=\"16\"/></get></req>";
    private static final String GET_RES = "<res s=\"1\"><get s=\"0\" id=\"1\"><avl><ai i=\"3\" v=\"7\"/></avl></get></res>";
    private static final String SET_REQ = "<req s=\"2\"><set id=\"2\"><moid c=\"202\"/><moid c=\"202\"/></set></req>";
    private static final String SET_RES = "<res s=\"2\"><set s=\"0\" id=\"2\"/></res>";
    /**
     * The dictionary names class 900 Port, attribute 3 of it adminState and operation 2 reset.
     */
    private static final String DICTIONARY = "<AssignedNumbers><Class name=\"Port\" number=\"900\">"
            + "<Attribute name=\"adminState\" number=\"3\"/><Operation name=\"reset\" number=\"2\"/></Class></AssignedNumbers>";

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private DesktopWindow desktop;
    private CommonWindow sniffer;
    /**
     * Time base for the sent messages, set afresh each time logging is turned on.
     */
    private long base;

    @Before
    public void openSniffer() {
        desktop = SwingTestHelper.newDesktop();
        sniffer = open();
    }

    @After
    public void closeSniffer() {
        desktop.dispose();
    }

    @Test
    public void loggingListsTheSniffedMessagesSentWhileOn() {
        // Sent before logging is on, so it never appears in the log.
        send("<req s=\"0\"/>", System.currentTimeMillis());
        startLogging();
        // Timed about a minute before logging began, and the three-row result shows that it is not
        // logged either.
        send(GET_REQ, base - 60000);
        send(GET_REQ, base + 100);
        send(GET_RES, base + 200);
        send("<ntf s=\"3\"/>", base + 300);
        Map<String, Object> attributes = new HashMap<String, Object>();
        attributes.put("Module", "Other");
        attributes.put("Time", Long.valueOf(base + 400));
        attributes.put("Message", SET_REQ);
        // A message of another module is ignored even while logging is on.
        sendMsg(new Msg(attributes));
        stopLogging();
        send(SET_REQ, base + 500);

        AxxTableModel model = (AxxTableModel) field(sniffer, "model");
        // Three rows remain: the get request, its response and the notification. The direction
        // comes from the root element, so req gives TMN->NE, res gives NE->TMN and anything else
        // gives ???.
        assertEquals(3, model.getRowCount());
        assertEquals("TMN->NE|NE->TMN|???", model.getRow(0).get("Direction") + "|" + model.getRow(1).get("Direction")
                + "|" + model.getRow(2).get("Direction"));
        assertEquals(GET_RES + "\n", model.getRow(1).get("Body"));
        // Only the length of the formatted time is checked, which is 12 characters.
        assertEquals(12, ((String) model.getRow(1).get("Time")).length());
        // The log radio button switches the shared table to the raw log columns.
        click((AbstractButton) field(sniffer, "log_rb"));
        assertEquals("Time|Direction|Body", columns());
    }

    @Test
    public void processedViewPairsRequestsAndSummarisesTimes() {
        // After logging stops, the table shows the processed view without any click, as the column
        // check below relies on.
        startLogging();
        pair(GET_REQ, 100, GET_RES, 350);
        pair(SET_REQ, 1000, SET_RES, 1100);
        // These requests are each followed by SET_RES with s="2", and the rows below still pair
        // them, as each row's time is its own response's time minus its request's time, e.g. 1210
        // - 1200 = 10.
        pair("<req s=\"3\"><crt id=\"3\"><moid c=\"21\"/></crt></req>", 1200, SET_RES, 1210);
        pair("<req s=\"4\"><del id=\"4\"><moid c=\"21\"/></del></req>", 1300, SET_RES, 1310);
        pair("<req s=\"5\"><getm id=\"5\"><filter c=\"16\"></filter></getm></req>", 1400, SET_RES, 1420);
        pair("<req s=\"6\"><getm2 id=\"6\"><filter c=\"16\"></filter></getm2></req>", 1500, SET_RES, 1530);
        pair("<req s=\"7\"><inv id=\"7\"><moid c=\"185\"></moid><op id=\"7\" o=\"2\"></op></inv></req>", 1600, SET_RES, 1640);
        stopLogging();

        assertEquals("Time|Direction|Request", columns());
        // The count in brackets follows the number of moid elements: one for the get, two for the
        // set.
        assertEquals("250 GET - AU4(1)|100 BATCH_SET - VC4(2)|10 CRT - AUG1(1)|10 DEL - AUG1(1)|20 GET_MANY - AU4"
                + "|30 GET_MANY_2 - AU4|40 INV - System (invoke id=\"2\")", rows("tmn_model", "Time", "Request"));
        // Total time spans from the first request to the last response, 1640 - 100 = 1540. Active
        // time sums the request times, 250+100+10+10+20+30+40 = 460, and idle is 1540 - 460 =
        // 1080. After a separator, each operation's total follows in alphabetical order.
        assertEquals("1540 Total time|460 Active time|1080 Idle time|------ ------|100 BATCH_SET |10 CRT |10 DEL "
                + "|250 GET |20 GET_MANY |30 GET_MANY_2 |40 INV ", rows("sum_model", "TimeUsed", "Operation"));
        // Summary rows show active and idle as shares of the total, cut down rather than rounded:
        // 460/1540 is 29.9% and shows as 29%, while 1080/1540 is 70.1% and shows as 70%. Each
        // operation row shows its request count.
        assertEquals("100%|29%|70%|------|1|1|1|1|1|1|1", rows("sum_model", "Requests", null));
    }

    @Test
    public void selectedRowShowsItsXmlTranslatedWithTheDictionary() throws Exception {
        File dictionary = write(folder.newFile("numbers.xml"), DICTIONARY);
        Env env = new Env();
        env.set("dictionary", dictionary.getPath());
        // The dictionary path is given through the window's config, before any message arrives.
        sniffer.setConfig(env);
        startLogging();
        pair("<req s=\"1\"><get id=\"1\"><moid c=\"900\"/></get></req>", 100, GET_RES, 200);
        pair("<req s=\"2\"><inv id=\"2\"><moid c=\"900\"></moid><op id=\"2\" o=\"2\"></op></inv></req>", 300, SET_RES, 400);
        stopLogging();

        // With the dictionary, class 900 shows as Port, and the invoke's operation number 2 shows
        // as reset.
        assertEquals("100 GET - Port(1)|100 INV - Port (invoke id=\"reset\")", rows("tmn_model", "Time", "Request"));
        // A processed row shows its request and response, one tag per line, joined by a RESPONSE
        // comment, with class and attribute numbers replaced by dictionary names.
        assertEquals("<req s=\"1\">\n<get id=\"1\">\n<moid c=\"Port\"/>\n</get>\n</req>\n\n<!-- RESPONSE -->\n\n"
                + "<res s=\"1\">\n<get s=\"0\" id=\"1\">\n<avl>\n<ai i=\"adminState\" v=\"7\"/>\n</avl>\n</get>\n</res>\n",
                select(0));
        // After this click the invoke's moid keeps its number 900.
        click((AbstractButton) field(sniffer, "translateXml"));
        assertTrue(select(1).startsWith("<req s=\"2\">\n<inv id=\"2\">\n<moid c=\"900\">\n"));
        // In the log view a row shows only its own message, with no response part; switching back
        // to the processed view brings the response part again.
        click((AbstractButton) field(sniffer, "log_rb"));
        click((AbstractButton) field(sniffer, "translateXml"));
        assertEquals("<req s=\"1\">\n<get id=\"1\">\n<moid c=\"900\"/>\n</get>\n</req>", select(0));
        click((AbstractButton) field(sniffer, "tmn_rb"));
        assertTrue(select(0).contains("<!-- RESPONSE -->"));
    }

    @Test
    public void dictionaryLoadsFromTheChosenFileAndIsKeptOnReopen() throws Exception {
        File dictionary = write(folder.newFile("numbers.xml"), DICTIONARY);
        // Before any dictionary is chosen the status line shows a null path.
        assertEquals("Dictionary:null", status());
        // clickLater is needed because the click opens a modal file chooser, and a waiting click
        // would block until it closes.
        clickLater((AbstractButton) field(sniffer, "selectDictionary"));
        chooseFile(dictionary);
        assertEquals("Dictionary:" + dictionary.getPath(), status());

        clickLater((AbstractButton) field(sniffer, "selectDictionary"));
        // The file has an unclosed root element; loading it fails and leaves the earlier
        // dictionary and status in place.
        chooseFile(write(folder.newFile("broken.xml"), "<AssignedNumbers>"));
        assertEquals("Dictionary:" + dictionary.getPath(), status());
        assertEquals(dictionary.getPath(), ((ProtocolSnifferDictionary) field(sniffer, "dict")).getReference());

        // Closes the sniffer as its window close does, then opens it again on the same desktop.
        // The dictionary path comes back, and the file is loaded again, as class 900 resolves to
        // Port.
        onEdt(new Runnable() {
            public void run() {
                sniffer.doDefaultCloseAction();
            }
        });
        sniffer = open();
        assertEquals("Dictionary:" + dictionary.getPath(), status());
        assertEquals("Port", ((ProtocolSnifferDictionary) field(sniffer, "dict")).getClassName("900"));
    }

    @Test
    public void exportWritesAnXrcpScriptAndAsksBeforeReplacing() throws Exception {
        startLogging();
        // A lone response with no request before it, which shows in neither export below.
        send("<res s=\"0\"/>", base + 50);
        pair(GET_REQ, 100, GET_RES, 200);
        pair(SET_REQ, 300, SET_RES, 400);
        stopLogging();
        File script = new File(folder.getRoot(), "log.xml");
        // The default export writes only the set pair, as one scriptcmd numbered 1 with request
        // and response inside. The get pair is left out.
        clickLater((AbstractButton) field(sniffer, "exportLog"));
        chooseFile(script);
        assertEquals("<xrcpscript processed=\"false\">\n  <scriptcmd s=\"1\">\n    " + SET_REQ + "\n    " + SET_RES
                + "\n  </scriptcmd>\n</xrcpscript>", read(script));

        // With export-all checked both pairs are written, numbered 1 and 2 in the order they were
        // sent.
        click((AbstractButton) field(sniffer, "checkExportAll"));
        clickLater((AbstractButton) field(sniffer, "exportLog"));
        chooseFile(script);
        // Choosing an existing file asks before replacing it; answering no opens the file chooser
        // again, and yes at the second choice overwrites it.
        answer(JOptionPane.NO_OPTION);
        chooseFile(script);
        answer(JOptionPane.YES_OPTION);
        assertEquals("<xrcpscript processed=\"false\">\n  <scriptcmd s=\"1\">\n    " + GET_REQ + "\n    " + GET_RES
                + "\n  </scriptcmd>\n  <scriptcmd s=\"2\">\n    " + SET_REQ + "\n    " + SET_RES
                + "\n  </scriptcmd>\n</xrcpscript>", read(script));
    }

    @Test
    public void clearLogEmptiesViewsXmlAndSummary() {
        startLogging();
        pair(GET_REQ, 100, GET_RES, 200);
        stopLogging();
        assertTrue(select(0).startsWith("<req s=\"1\">"));
        // Clearing empties all three models and the XML view, and the next logging starts from an
        // empty log, so row 0 is the new set request.
        click((AbstractButton) field(sniffer, "clearLog"));
        assertEquals(0, ((AxxTableModel) field(sniffer, "model")).getRowCount());
        assertEquals(0, ((AxxTableModel) field(sniffer, "tmn_model")).getRowCount());
        assertEquals(0, ((AxxTableModel) field(sniffer, "sum_model")).getRowCount());
        assertEquals("", ((JTextArea) field(sniffer, "xmlView")).getText());

        startLogging();
        pair(SET_REQ, 100, SET_RES, 200);
        stopLogging();
        assertTrue(select(0).startsWith("<req s=\"2\">"));
    }

    private CommonWindow open() {
        return SwingTestHelper.open(desktop, new ProtocolSnifferApplicationContext());
    }

    private void startLogging() {
        click((AbstractButton) field(sniffer, "toggleLog"));
        // The offset of one second places every later base-relative time after logging was turned
        // on.
        base = System.currentTimeMillis() + 1000;
    }

    private void stopLogging() {
        click((AbstractButton) field(sniffer, "toggleLog"));
    }

    /**
     * Sends a request and its response at the given times after the base.
     */
    private void pair(String request, long requestTime, String response, long responseTime) {
        send(request, base + requestTime);
        send(response, base + responseTime);
    }

    private void send(String xml, long time) {
        Map<String, Object> attributes = new HashMap<String, Object>();
        // The sniffer takes only messages whose Module is ProtocolSniffer.
        attributes.put("Module", "ProtocolSniffer");
        attributes.put("Time", Long.valueOf(time));
        attributes.put("Message", xml);
        sendMsg(new Msg(attributes));
    }

    private void sendMsg(final Msg msg) {
        // invokeAndWait means the sniffer has handled the message when send returns, so the models
        // can be read at once.
        onEdt(new Runnable() {
            public void run() {
                MessageService.getInstance().send(msg);
            }
        });
    }

    private String columns() {
        TableColumnModel columns = ((AxxTable) field(sniffer, "table")).getColumnModel();
        StringBuilder rc = new StringBuilder();
        for (int i = 0; i < columns.getColumnCount(); i++) {
            // Header values are joined with a bar, so a mismatch shows the whole column list.
            rc.append(i > 0 ? "|" : "").append(columns.getColumn(i).getHeaderValue());
        }
        return rc.toString();
    }

    /**
     * The rows of the model, each as its first value, or as both values joined by a space.
     */
    private String rows(String modelName, String first, String second) {
        AxxTableModel model = (AxxTableModel) field(sniffer, modelName);
        StringBuilder rc = new StringBuilder();
        for (int i = 0; i < model.getRowCount(); i++) {
            rc.append(i > 0 ? "|" : "").append(model.getRow(i).get(first));
            // A null second column gives the first value of each row alone.
            if (second != null) {
                rc.append(" ").append(model.getRow(i).get(second));
            }
        }
        return rc.toString();
    }

    private String select(final int row) {
        // Selecting the row on the event thread makes the sniffer fill xmlView before its text is
        // read.
        onEdt(new Runnable() {
            public void run() {
                ((AxxTable) field(sniffer, "table")).setRowSelectionInterval(row, row);
            }
        });
        return ((JTextArea) field(sniffer, "xmlView")).getText();
    }

    private String status() {
        return ((JLabel) field(sniffer, "statusLine")).getText();
    }

    private static String read(File file) throws Exception {
        // Reads the whole exported file as UTF-8 for an exact comparison.
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }
}
