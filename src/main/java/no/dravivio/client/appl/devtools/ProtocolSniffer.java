/*
 * Swing developer window that captures protocol messages from the message service while logging is
 * on and shows them for analysis. Starting a session registers cbListener, and add turns each
 * matching message into a raw row in model. Stopping switches to the processed view, where
 * initTMNModel pairs each request row with the row after it in tmn_model and fills the timing
 * summary in sum_model. Selecting a row puts its reformatted XML in xmlView, optionally with
 * numeric ids replaced by names from dict. exportLog writes the raw rows as an xrcpscript
 * document. dict must be set through setConfig or setDictionary before getConfig or any
 * translation, since both dereference it.
 */
package no.dravivio.client.appl.devtools;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTextArea;
import javax.swing.border.Border;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import no.dravivio.client.gui.AxxButton;
import no.dravivio.client.gui.AxxCheckBox;
import no.dravivio.client.gui.AxxLabelSeparator;
import no.dravivio.client.gui.AxxRadioButton;
import no.dravivio.client.gui.AxxToggleButton;
import no.dravivio.client.gui.MessageService;
import no.dravivio.client.gui.SideBarPanel;
import no.dravivio.client.gui.table.AxxTable;
import no.dravivio.client.gui.table.AxxTableColumnModel;
import no.dravivio.client.gui.table.AxxTableModel;
import no.dravivio.client.gui.template.CommonWindow;
import no.dravivio.common.Env;
import no.dravivio.common.msg.Msg;
import no.dravivio.common.resource.ResourceService;
import no.dravivio.common.user.CallbackObject;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Category;
import org.apache.log4j.Level;
import org.apache.log4j.spi.LoggerRepository;

public class ProtocolSniffer extends CommonWindow implements ActionListener, ListSelectionListener {
	
	private static final String TITLE = "ProtocolSniffer v0.3";
	
	/**
	 * Lookup for class, operation and attribute names. It stays null until initDictionary or
	 * setDictionary assigns it.
	 */
	private ProtocolSnifferDictionary dict;
	private SideBarPanel panel;
	private JPanel center;
	
	/**
	 * Raw captured rows, one per message. Each row holds Time (formatted text), Direction, Body
	 * and RawTime (a Date). Its "BASIC" tag tells valueChanged how to display a selected row.
	 */
	private AxxTableModel model = new AxxTableModel();
	private AxxTable table;
	/**
	 * Processed rows, one per request paired with its following row. Time holds the gap in
	 * milliseconds as a Long, and Request holds the readable summary. Body holds both documents
	 * joined by the response marker.
	 */
	private AxxTableModel tmn_model = new AxxTableModel();
	private JTextArea xmlView = new JTextArea();
	private JPanel summaryPanel = new JPanel();
	private AxxTable sum_table;
	/**
	 * Summary rows: four fixed rows for total, active and idle time plus a separator, then one row
	 * per operation key in sorted order.
	 */
	private AxxTableModel sum_model = new AxxTableModel();
	
	AxxToggleButton toggleLog;
	AxxButton clearLog;
	AxxButton exportLog;
	AxxButton openLog;
	AxxButton selectDictionary;
	ButtonGroup view_mode = new ButtonGroup();
	AxxRadioButton log_rb = new AxxRadioButton("Logging");
	AxxRadioButton tmn_rb = new AxxRadioButton("Processed");
	AxxCheckBox translateXml = new AxxCheckBox("Translate XML messages");
	AxxCheckBox checkExportAll = new AxxCheckBox("Export all messages");
	
	/**
	 * Messages whose Time is not greater than this are dropped in add. It is 0 until the first
	 * start, so before then every time passes.
	 */
	private long currentSessionStart = 0L;
	/**
	 * Index of the table row whose XML is in xmlView, or -1 when no row is selected; selecting the
	 * same row again does not redraw the view.
	 */
	private int currentShowing = -1;

	
	public void initUI() {
		// Builds the whole window: a command bar, then a split pane with the capture table above
		// the XML view, with the summary table to the east.
		super.initUI(null);
		
		setTitle(TITLE);
		toolbar.setName(TITLE);
		
		setLayout(new BorderLayout());
		
		// create the background panel to hold all
		panel = new SideBarPanel();
		panel.setIcon(ResourceService.getInstance().getImage("large/Discovery.gif"));
		panel.setTitle(TITLE);
		panel.setDescription("Tool for sniffing and analyzing the XRPC protocol");
		
		// create main panel for buttons and tables
		JPanel mymainpanel = new JPanel(new GridLayout(1,1));
		mymainpanel.setOpaque(false);
		center = new JPanel(new BorderLayout());
		center.setOpaque(false);
		
		// create command header with buttons
		JPanel cmdPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		cmdPanel.setOpaque(false);
		
		// create toggle buttonlog
		toggleLog = new AxxToggleButton("Start logging");
		toggleLog.setBackground(Color.WHITE);
		Border innerBorder = BorderFactory.createEmptyBorder(2,2,2,2);
		Border outerBorder = BorderFactory.createEtchedBorder();
		toggleLog.setBorder(BorderFactory.createCompoundBorder(outerBorder, innerBorder));
		toggleLog.addActionListener(this);

		clearLog = new AxxButton("Clear Log", ResourceService.getInstance().getImage("New.gif"));
		clearLog.addActionListener(this);
		openLog = new AxxButton("Open Log", ResourceService.getInstance().getImage("Open.gif"));
		openLog.addActionListener(this);
		// Open Log is hidden and disabled; its handler only reports that it is not implemented.
		openLog.setEnabled(false);
		openLog.setVisible(false);
		exportLog = new AxxButton("Export Log", ResourceService.getInstance().getImage("Save.gif"));
		exportLog.addActionListener(this);
		
		view_mode.add(log_rb);
		view_mode.add(tmn_rb);
		log_rb.setSelected(true);
		log_rb.addActionListener(this);
		tmn_rb.addActionListener(this);
		checkExportAll.setSelected(false);
		translateXml.setSelected(true);
		
		selectDictionary = new AxxButton("Dictionary");
		selectDictionary.addActionListener(this);
		
		cmdPanel.add(toggleLog);
		cmdPanel.add(clearLog);
		cmdPanel.add(openLog);
		cmdPanel.add(exportLog);
		cmdPanel.add(checkExportAll);
		cmdPanel.add(new AxxLabelSeparator("        "));
		cmdPanel.add(log_rb);
		cmdPanel.add(tmn_rb);
		cmdPanel.add(translateXml);
		cmdPanel.add(selectDictionary);
		
		// Create model for logging/export model
		model.setTag("BASIC");
		model.addColumn("Time");
		model.addColumn("Direction");
		model.addColumn("Body");
		
		// Create model for translated model
		tmn_model.setTag("TMN");
		tmn_model.addColumn("Time");
		tmn_model.addColumn("Direction");
		tmn_model.addColumn("Body");
		
		table = new AxxTable();
		table.setModel(model);
		table.getSelectionModel().addListSelectionListener(this);

		
		// summary models
		sum_model.addColumn("Operation");
		sum_model.addColumn("TimeUsed");
		sum_model.addColumn("Requests");
		
		// initialize summary table
		sum_table = new AxxTable();
		sum_table.setModel(sum_model);
		
		// Table scroll
		JScrollPane captureScroll = new JScrollPane(table);
		captureScroll.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);
		captureScroll.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
		table.setOpaque(true);
		table.setBackground(Color.WHITE);
		table.setAllowMoveColumn(false);
		
		// XML view scroll
		JScrollPane xmlViewScroll = new JScrollPane(xmlView);
		xmlViewScroll.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);
		xmlViewScroll.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
		table.setOpaque(true);
		table.setBackground(Color.WHITE);
		
		JSplitPane splitter = new JSplitPane(JSplitPane.VERTICAL_SPLIT, captureScroll, xmlViewScroll);
		// The capture table gets the top 250 pixels; the XML view takes the rest.
		splitter.setDividerLocation(250);
		
		summaryPanel.setOpaque(false);
		summaryPanel.setBorder(BorderFactory.createTitledBorder("Log summary"));
		
		JScrollPane sumScroll = new JScrollPane(sum_table);
		sumScroll.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);
		sumScroll.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
		sumScroll.setPreferredSize(new Dimension(280, 440));
		
		summaryPanel.add(sumScroll);
		
		center.add(cmdPanel, BorderLayout.NORTH);
		center.add(splitter, BorderLayout.CENTER);
		center.add(summaryPanel, BorderLayout.EAST);
		mymainpanel.add(center);
		
		add(new JScrollPane(panel), BorderLayout.CENTER);
		panel.add(mymainpanel);
		addAppFocus(panel, true);
	}
	
	
	/**
	 * Returns the configuration object for internal state
	 * 
	 * @return
	 */
	@Override
	public Env getConfig() {
		// Stores the dictionary reference so a later setConfig can reload the same dictionary
		// through initDictionary.
		Env cfg = super.getConfig();
		cfg.set("dictionary", dict.getReference());
		return cfg;
	}

	/**
	 * Sets the configuration from a specified object.
	 * 
	 * @param env
	 */
	@Override
	public void setConfig(Env env) {
		// A missing "dictionary" entry yields a null reference, which initDictionary turns into
		// the default dictionary.
		initDictionary(env.getString("dictionary"));
		super.setConfig(env);
	}

	/**
	 * Initialize protocol dictionary from the given reference, or the default dictionary
	 * if there is no reference or it cannot be loaded
	 * @param reference
	 */
	private void initDictionary(String reference) {
		// Any exception while loading the referenced dictionary falls back to the default one, so
		// dict is non-null after this method.
		if (reference != null) {
			try {
				dict = new AssignedNumbersDictionary(reference);
			} catch (Exception e) {
				dict = new DefaultProtocolSnifferDictionary();
			}
		} else {
			dict = new DefaultProtocolSnifferDictionary();
		}
		setStatusText("Dictionary:"+dict.getReference());
	}

	/**
	 * Actions from components
	 */
	public void actionPerformed(ActionEvent event) { 
		// Each branch matches one label used in initUI. Commands not listed here are ignored.
		if (event.getActionCommand().equals("Start logging")) {
			startLogging();
		} else if (event.getActionCommand().equals("Stop logging")) {
			stopLogging();
		} else if (event.getActionCommand().equals("Clear Log")) {
			clearLog();
		} else if (event.getActionCommand().equals("Export Log")) {
			exportLog();
		} else if (event.getActionCommand().equals("Open Log")) {
			openLog();
		} else if (event.getActionCommand().equals("Logging")) {
			switchToBasicModel();
		} else if (event.getActionCommand().equals("Processed")) {
			switchToTMNModel();
		} else if (event.getActionCommand().equals("Dictionary")) {
			setDictionary();
		}
	}

	private void startLogging() {
		// Clicking the Logging radio button fires actionPerformed, so the table shows the raw
		// model while capture runs.
		log_rb.doClick();
		toggleLog.setText("Stop logging");
		exportLog.setEnabled(false);
		// Marks the session start so that add ignores messages stamped earlier.
		currentSessionStart = System.currentTimeMillis();
		MessageService.getInstance().addListener(cbListener);
		
		// enable logging
		LoggerRepository logRep = Category.getRoot().getLoggerRepository();
		// Sets the logger named ProtocolSniffer to DEBUG for the session; stopLogging sets it back
		// to OFF.
		logRep.getLogger("ProtocolSniffer").setLevel(Level.DEBUG);
	}
	
	public void stopLogging() {
		toggleLog.setText("Start logging");
		MessageService.getInstance().removeListener(cbListener);
		
		// disable logging
		LoggerRepository logRep = Category.getRoot().getLoggerRepository();
		logRep.getLogger("ProtocolSniffer").setLevel(Level.OFF);
		
		// enable export button from log
		if (model.getRowCount() > 0) {
			exportLog.setEnabled(true);
			tmn_rb.doClick();
		}
	}
	
	public void clearLog() {
		// Empties the raw, processed and summary models and the XML view. currentShowing keeps its
		// value.
		model.removeAll();
		tmn_model.removeAll();
		xmlView.setText("");
		sum_model.removeAll();
	}
	
	/**
	 * Builds an xrcpscript document from the raw rows and writes it to a file the user chooses.
	 * Each request opens a numbered scriptcmd element and each response closes it. Write failures
	 * are reported in a message dialog.
	 */
	private void exportLog() {

		// iterate all records and add to output
		StringBuilder output = new StringBuilder();
		output.append("<xrcpscript processed=\"false\">");
		int scriptcmd_cnt = 1;
		boolean firstValidRowFound = false;
		boolean lastRequestWasGet = false;
		boolean scriptcmdClosed = true;
		
		for (int i = 0; i < model.getRowCount(); i++) {
			Map m = model.getRow(i);
			String bdy = (String) m.get("Body");
			
			// remove all response elements before first request
			if (!firstValidRowFound) {
				// Leading rows are skipped until the first one whose body lacks "<res s=". This
				// drops responses captured before the first request.
				firstValidRowFound = (bdy.indexOf("<res s=") == -1);
			}
			
			// export all requests except get stuff
			if (firstValidRowFound) {
				boolean export = true;
				if (!checkExportAll.isSelected()) {
					// Unless Export all is checked, a get, getm or getm2 request is skipped and so
					// is the row right after it. For example, rows get, res, set, res export only
					// the set pair.
					if (lastRequestWasGet) {
						lastRequestWasGet = false;
						export = false;
					}
					if ((bdy.indexOf("<get id=") != -1) || (bdy.indexOf("<getm2 id=") != -1) || (bdy.indexOf("<getm id=") != -1)) {
						lastRequestWasGet = true;
						export = false;
					}
				}
				if (export) {
					// remove all whitespaces
					bdy = bdy.trim();
					// Removes newlines between adjacent tags so each exported body sits on one
					// line.
					bdy = bdy.replaceAll(">\n<", "><");
					// Numbering starts at 1. For example, two exported request/response pairs
					// produce scriptcmd s="1" and s="2".
					if (bdy.startsWith("<req")) {
						output.append("\n  <scriptcmd s=\"").append(scriptcmd_cnt++).append("\">");
						scriptcmdClosed = false;
					}
					output.append("\n    ").append(bdy);
					if (bdy.startsWith("<res")) {
						output.append("\n  </scriptcmd>");
						scriptcmdClosed = true;
					}
				}
			}

		}
		
		// Closes the last scriptcmd when the final exported row was a request with no response
		// after it.
		if (!scriptcmdClosed) {
			output.append("\n  </scriptcmd>");
		}
		
		output.append("\n</xrcpscript>");
		String fn = null;
		// keep asking for a file name until the user has chosen one to write or cancelled
		int overwrite = JOptionPane.NO_OPTION;
		// Answering No to the overwrite prompt reopens the chooser. Cancelling the chooser sets fn
		// to null and ends the loop without writing.
		while (overwrite == JOptionPane.NO_OPTION) {
			JFileChooser chooser = new JFileChooser();
			int returnVal = chooser.showSaveDialog(appContext.getComponent());
			if(returnVal == JFileChooser.APPROVE_OPTION) {
				fn = chooser.getSelectedFile().getAbsolutePath();
				File f = new File(fn);
				if (f.exists()) {
					overwrite = appContext.getDesktopWindow().showWarningDialog(fn + " already exists.\nDo you want to replace it?", JOptionPane.YES_NO_OPTION);
				} else {
					overwrite = JOptionPane.YES_OPTION;
				}
			} else {
				fn = null;
				overwrite = JOptionPane.YES_OPTION;
			}
		}
		if (fn != null) {
			FileWriter writer = null;
			try {
				// FileWriter replaces any existing file content with the built document.
				writer = new FileWriter(fn);
				writer.write(output.toString());
				writer.flush();
			} catch (IOException e) {
				e.printStackTrace();
				showMessageDialog("Could not export the log to " + fn + ": " + e.getMessage());
			} finally {
				if (writer != null) {
					try {
						writer.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
		}
	}
	
	private void openLog() {
		this.showMessageDialog("Not implemented yet");
	}
	
	public void switchToBasicModel() {
		// Shows the raw model with its Body column visible and widths of 90, 60 and 600 pixels.
		table.setModel(model);
		((AxxTableColumnModel)table.getColumnModel()).setVisible("Body", true);
		((AxxTableColumnModel)table.getColumnModel()).setVisible("RawTime", false);
		table.setColumnSizes(new int[] {90, 60, 600});
	}
	
	public void switchToTMNModel() {
		// Refreshes the processed rows and the summary before the table is switched to them.
		initTMNModel();
		table.setModel(tmn_model);
		// Column visibility and sizes are applied only when processed rows exist.
		if (tmn_model.getRowCount() > 0) {
			((AxxTableColumnModel)table.getColumnModel()).setVisible("Body", false);
			((AxxTableColumnModel)table.getColumnModel()).setVisible("RawTime", false);
			table.setColumnSizes(new int[] {60, 60, 400});
		}
	}
	
	public void setDictionary() {
		String curdir = null;
		if (dict != null) {
			curdir = dict.getReference();
		}
		// The chooser opens at the current dictionary reference, or the default location when
		// there is no dictionary yet.
		JFileChooser chooser = new JFileChooser(curdir);
		int returnVal = chooser.showOpenDialog(appContext.getComponent());
		if(returnVal == JFileChooser.APPROVE_OPTION) {
			String fn = chooser.getSelectedFile().getAbsolutePath();
			try {
				// The new dictionary replaces dict only after it loads. On failure the error is
				// logged and the old dictionary stays.
				ProtocolSnifferDictionary newDict = new AssignedNumbersDictionary(fn);
				dict = newDict;
				setStatusText("Dictionary:"+dict.getReference());
			} catch (Exception e) {
				log.error("Failed to load dictionary from "+fn);
			}
		}
	}
	
	/**
	 * Initialize and renew TMN table
	 */
	private void initTMNModel() {
		
		// only renew component if new content is to fill 
		// all old and time line summaries have not been calculated yet
		if (model.getRowCount() > (tmn_model.getRowCount() * 2)) {
			// Rebuilds only when raw rows exceed twice the processed count, so repeated switches
			// do not redo the work. For example, 10 raw and 5 processed rows skip the rebuild,
			// while 12 raw and 5 processed rows rebuild. An empty log never rebuilds.
			tmn_model.removeAll();
			long start = 0;
			long end = 0;
			long active = 0;
			Map<String, Object>[] all_rows = model.getRows();
			for (int i=0; i<all_rows.length; i++) {
				String dir = (String) all_rows[i].get("Direction");
				// A request row pairs with the next row whatever that row's direction is. A
				// request in the last row has no partner and is left out.
				if ("TMN->NE".equals(dir) && i+1 < all_rows.length) {
					Map<String, Object> tmn_map = new HashMap<String, Object>();
					Date req_time = (Date) all_rows[i].get("RawTime");
					Date rsp_time = (Date) all_rows[i+1].get("RawTime");
					// The gap between the request and the next row's RawTime. For example,
					// 12:00:00.100 and 12:00:00.350 give 250.
					Long dif_time = new Long(rsp_time.getTime() - req_time.getTime());
					// start is the first paired request's time, end is the latest partner's time,
					// and active is the sum of all gaps.
					if (start == 0) {
						start = req_time.getTime();
					}
					end = rsp_time.getTime();
					active += dif_time.longValue();
					String body = (String) all_rows[i].get("Body");
					// The marker joining request and response is what translateProtocolIntegers
					// later splits on.
					String newBody = body + "\n\n<!-- RESPONSE -->\n\n" + all_rows[i+1].get("Body");
					String translated = translateRequest(body);
					tmn_map.put("Time", dif_time);
					tmn_map.put("Direction", "<---->");
					tmn_map.put("Request", translated);
					tmn_map.put("Body", newBody);
					tmn_map.put("RawTime", req_time);
					tmn_model.add(tmn_map);
				}
			}
			
			// update summary
			sum_model.removeAll();
			
			// add summaries
			Map<String, String> total_map = new HashMap<String, String>();
			total_map.put("Operation", "Total time");
			// Total time is the span from the first request to the last partner row, in
			// milliseconds.
			total_map.put("TimeUsed", end - start + "");
			total_map.put("Requests", "100%");

			Map<String, String> active_map = new HashMap<String, String>();
			active_map.put("Operation", "Active time");
			active_map.put("TimeUsed", active + "");
			// Percentages use integer division, and a zero span gives 0%. For example, start 1000,
			// end 3000 and active 500 give Active 500 (25%) and Idle 1500 (75%).
			active_map.put("Requests", ((end - start) > 0 ? active * 100 / (end - start) : 0) + "%");

			Map<String, String> idle_map = new HashMap<String, String>();
			idle_map.put("Operation", "Idle time");
			idle_map.put("TimeUsed", (end - start - active) + "");
			idle_map.put("Requests", ((end - start) > 0 ? (end - start - active) * 100 / (end - start) : 0) + "%");

			Map<String, String> space_map = new HashMap<String, String>();
			space_map.put("Operation", "------");
			space_map.put("TimeUsed", "------");
			space_map.put("Requests", "------");
			
			sum_model.add(total_map);
			sum_model.add(active_map);
			sum_model.add(idle_map);
			sum_model.add(space_map);

			// Generate sums by operation type
			// extract function from
			TreeMap<String, Map<String, Object>> timeHolder = new TreeMap<String, Map<String, Object>>();
			Map<String, Object>[] processed = tmn_model.getRows();
			for (int i=0; i<processed.length; i++) {
				String req = (String) processed[i].get("Request");
				Long dif = (Long) processed[i].get("Time");
				// The key is the text before the first hyphen of the summary. For example, "GET -
				// X(1)" gives "GET " with its trailing space. Summaries without a hyphen are not
				// counted.
				int keyEnd = req.indexOf("-");
				if (keyEnd != -1) {
					String key = req.substring(0, keyEnd);
					HashMap<String, Object> set = (HashMap<String, Object>) timeHolder.remove(key);
					if (set == null) {
						set = new HashMap<String, Object>();
						set.put("Operation", key);
						set.put("TimeUsed", new Integer(0));
						set.put("Requests", new Integer(0));
					}
					Integer ts = (Integer) set.remove("TimeUsed");
					Integer rq = (Integer) set.remove("Requests");
					// The Long gap is added as an int to the running total for this key.
					set.put("TimeUsed", new Integer(ts.intValue()+dif.intValue()));
					set.put("Requests", new Integer(rq.intValue()+1));
					timeHolder.put(key, set);
				}
			}
	
			Iterator<Map<String, Object>> timers = timeHolder.values().iterator();
			while (timers.hasNext()) {
				Map<String, Object> next_row = timers.next();
				// Operation rows follow the four fixed summary rows, in key order.
				sum_model.add(next_row);
			}	
		}
	}
	
	
	/**
	 * Translates an Xrcp XML request/response doc into a readable summary for use in the logging table
	 * @param body
	 * @return
	 */
	private String translateRequest(String body) {
		
		// get
		if (body.indexOf("get id=") != -1) {
			// The checks run in order and the first match wins. For example, "getm id=" does not
			// contain "get id=", so it reaches the getm branch.
			return collectMoids(body, "GET - ");
		}
		// set
		if (body.indexOf("set id=") != -1) {
			return collectMoids(body, "SET - ");
		}
		// crt
		if (body.indexOf("crt id=") != -1) {
			return collectMoids(body, "CRT - ");
		}
		// del
		if (body.indexOf("del id=") != -1) {
			return collectMoids(body, "DEL - ");
		}
		
		// getm (get many of class)
		if (body.indexOf("getm id=") != -1) {
			int clazzStart = body.indexOf("filter c=\"");
			int clazzEnd = body.indexOf(">", clazzStart);
			// The class id runs from after filter c=" up to the character before the next ">". For
			// example, `<filter c="12">` gives "12".
			String cid =  body.substring(clazzStart+10, clazzEnd-1);
			String cna = dict.getClassName(cid);
			return "GET_MANY - " + cna;
		}
		// getm2 (extended getm)
		if (body.indexOf("getm2 id=") != -1) {
			int clazzStart = body.indexOf("filter c=\"");
			int clazzEnd = body.indexOf(">", clazzStart);
			String cid =  body.substring(clazzStart+10, clazzEnd-1);
			String cna = dict.getClassName(cid);
			return "GET_MANY_2 - " + cna;
		}
		
		// invoke
		if (body.indexOf("inv id=") != -1) {
			int clazzStart = body.indexOf("moid c=\"");
			int clazzEnd = body.indexOf(">", clazzStart);
			String cid =  body.substring(clazzStart+8, clazzEnd-1);
			String cna = dict.getClassName(cid);
			
			// Takes the first o=" in the body as the operation id and resolves it by class and
			// operation through dict.
			int opStart = body.indexOf("o=\"");
			int opEnd = body.indexOf(">", opStart);
			String cop =  body.substring(opStart+3, opEnd-1);
			String ona = dict.getOperationName(cid, cop);
			return "INV - " + cna + " (invoke id=\"" + ona + "\")";
		}
		
		// Bodies matching no known command are returned unchanged as their own summary.
		return body;
	}
	
	/**
	 * Method that collects a list of class IDs and the number of use
	 * @param body
	 * @param baseCmd
	 * @return
	 */
	private String collectMoids(String body, String baseCmd) {
		
		// Maps each class id to how many moid elements name it in this body.
		Map<String, Object> getHolder = new HashMap<String, Object>();
		boolean end = false;
		int startAt = 0;
		
		while (!end) {
			int clazzStart = body.indexOf("moid c=\"", startAt);
			end = (clazzStart == -1);
			if (!end) {
				int clazzEnd = body.indexOf(">", clazzStart);
				int clazzEnd2 = body.indexOf("/>", clazzStart);
				// For a self-closing tag, the end moves to the "/" so that cutting one character
				// earlier drops the closing quote. For example, `<moid c="7"/>` gives "7".
				if (clazzEnd2 == clazzEnd-1) {
					clazzEnd = clazzEnd2;
				}
				// The next search starts after this tag, so each moid element is counted once.
				startAt = clazzEnd;
				String cid =  body.substring(clazzStart+8, clazzEnd-1);
				Integer gets = (Integer) getHolder.remove(cid);
				if (gets == null) {
					gets = new Integer(0);
				}
				gets = new Integer(gets.intValue()+1);
				getHolder.put(cid, gets);
			}
		}
		
		String rc = baseCmd;
		// Entries come from a HashMap, so the order of class names in the result is not fixed.
		Iterator<String> cid_iter = getHolder.keySet().iterator();
		int cnt = 0;
		boolean isBatch = false;
		while (cid_iter.hasNext()) {
			String next_cid = cid_iter.next();
			Integer nof = (Integer) getHolder.get(next_cid);
			String cna = dict.getClassName(next_cid);
			if (cnt != 0) {
				rc += ", ";
			}
			cnt++;
			rc += cna + "(" + nof +")";
			if (!isBatch) {
				// The result is a batch when more than one class appears or any class appears more
				// than once. For example, two moids of class 7 give "BATCH_GET - name(2)", with
				// the name taken from dict.
				isBatch = (cnt > 1) || (nof.intValue() > 1);
			}
		}
		
		if (isBatch) {
			rc = "BATCH_" + rc;
		}

		return rc;
	}

	
	/**
	 * Method that receives data from the message broker
	 * @param msg
	 */
	public void add(Msg msg) {
		// Only messages whose Module attribute is "ProtocolSniffer" are captured.
		Map<String, Object> atts = msg.getAttributes();
		String module = (String) atts.get("Module");
		if ("ProtocolSniffer".equals(module)) {
			Long time = (Long) atts.get("Time");
			if (time > currentSessionStart) {
				Date date = new Date(time);
				// A formatter is created for each message; it shows hours, minutes, seconds and
				// milliseconds.
				DateFormat format = new SimpleDateFormat("HH:mm:ss:SSS");
			
				HashMap<String, Object> newAtts = new HashMap<String, Object>();
				// Direction comes from the document's opening tag. A response preceded by a
				// newline is also recognised; anything else gets "???".
				String xmlDoc = (String) atts.get("Message") + "\n";
				String dir = "???";
				if (xmlDoc.startsWith("<req")) {
					dir = "TMN->NE";
				} else if (xmlDoc.startsWith("<res")) {
					dir = "NE->TMN";
				} else if (xmlDoc.startsWith("\n<res")) {
					dir = "NE->TMN";
				}
				newAtts.put("RawTime", date);
				newAtts.put("Time", format.format(date));
				newAtts.put("Direction", dir);
				newAtts.put("Body", xmlDoc);
				model.add(newAtts);
			}
		} else if ("ProtocolTimer".equals("Module")) {
		}
	}
	
	/** Message listener method */
	CallbackObject cbListener = new CallbackObject() {
		// Forwards each message from the message service to add. Plain callbacks are ignored.
		public void msg(Msg msg) {
			ProtocolSniffer.this.add(msg);
		}
		public void callback(Object object) {}
	};

	
	
	/**
	 * Matches the marker line that showBasicRow leaves between request and response once it has
	 * reformatted a processed body.
	 */
	private static final String SPLITTER = "\n<!-- RESPONSE -->\n";
	
	/**
	 * List selection handling
	 */
	public void valueChanged(ListSelectionEvent event) {
		// A cleared selection resets currentShowing so the same row can be shown again later.
		// Reselecting the row already shown does nothing.
		int selected = table.getSelectedRow();
		if (selected == -1) {
			currentShowing = -1;
		}
		if (selected != -1 && selected != currentShowing) {
			AxxTableModel currentModel = (AxxTableModel) table.getModel();
			Map<String, Object> attributes = currentModel.getRow(table.getSelectedRow());
			if (attributes != null) {
				boolean OK = false;
				// The renderer is chosen by the tag of whichever model the table currently holds.
				if ("BASIC".equals(currentModel.getTag())) {
					OK = showBasicRow(attributes);
				} else if ("DETAILED".equals(currentModel.getTag())) {
					OK = showBasicRow(attributes);
				}else if ("TMN".equals(currentModel.getTag())) {
					OK = showTMNRow(attributes);
				} 
				if (OK) {
					currentShowing = selected;
				}
			}
		}
	}

	private boolean showBasicRow(Map<String, Object> attributes) {
		String xml = (String) attributes.get("Body");
		if (xml != null) {
			// Removes every newline, then breaks between adjacent tags so each element gets its
			// own line. For example, "<a><b/></a>" becomes three lines. The response marker is
			// also given a line of its own.
			String newXml = xml.trim().replaceAll("\n", "").replaceAll("><",">\n<");
			newXml = newXml.replaceAll("<!-- RESPONSE -->", "\n<!-- RESPONSE -->\n");
			// Ids are translated only in the processed view with the checkbox on. Processed bodies
			// always contain the marker that translateProtocolIntegers splits on.
			if (tmn_rb.isSelected() && translateXml.isSelected()) {
				xmlView.setText(translateProtocolIntegers(newXml));
			} else {
				xmlView.setText(newXml);
			}
			return true;
		}
		return false;
	}
	
	private boolean showTMNRow(Map<String, Object> attributes) {
		return showBasicRow(attributes);
	}
	
	private String translateProtocolIntegers(String requestResponse) {
		// Splits at the first marker into the request before it and the response after it.
		String request = requestResponse.substring(0, requestResponse.indexOf(SPLITTER));
		String response = requestResponse.substring(requestResponse.indexOf(SPLITTER) + SPLITTER.length());
		Map<String, String> classIdMap = new HashMap<String, String>();
		// The request pass records which class each operation id targets, and the response pass
		// reads that map to name attribute ids.
		String processedRequest = translateProtocolIntegerInXmlDoc(request.trim(), true, classIdMap);
		String processedResponse = translateProtocolIntegerInXmlDoc(response.trim(), false, classIdMap);
		return processedRequest + SPLITTER + "\n" + processedResponse;
	}

	/**
	 * Translate Id's on a row-by_row basis
	 * @param xml
	 * @param isRequest 
	 * @param classIdMap 
	 * @return
	 */
	private String translateProtocolIntegerInXmlDoc(String xml, boolean isRequest, Map<String, String> classIdMap) {
		
		boolean inAvl = false;
		boolean inAm = false;
		String currentOpId = null;
		String amClass = "202"; // set default
		
		// Works line by line. Each line is matched against the tag checks in order and the first
		// match decides its handling; lines matching none are copied unchanged.
		String[] rows = xml.split("\n");
		String[] out = new String[rows.length];
		for (int i=0; i<rows.length; i++) {
			String row = rows[i];

			// Remembers the operation id from a get line so later moid and attribute lines are
			// tied to it.
			if (row.indexOf("<get") != -1) {
				// get operation IDs from Scm/Get commands
				int startIdx = row.indexOf("id=\"");
				int end = row.indexOf("\"", startIdx + 4);
				currentOpId = row.substring(startIdx+4, end);
				out[i] = row;
				
			} else if (row.indexOf("<op") != -1) {
				// get operation IDs from Esw/Invoke commands
				int startIdx = row.indexOf("id=\"");
				int end = row.indexOf("\"", startIdx + 4);
				currentOpId = row.substring(startIdx+4, end);
				out[i] = row;
				
			} else if (row.indexOf("<moid") != -1) {
				int startIdx = row.indexOf("c=\"");
				int end = row.indexOf("\"", startIdx + 3);
				String classId = row.substring(startIdx+3, end);
				String className = dict.getClassName(classId);
				
				// StringUtils.replace swaps every occurrence of the id text in the line, not only
				// the attribute value.
				out[i] = StringUtils.replace(row, classId, className);
				
				// store in request list if new operationId
				if (isRequest && currentOpId != null && !classIdMap.containsKey(currentOpId)) {
					classIdMap.put(currentOpId, classId);
				}
				
			} else if (row.indexOf("<filter") != -1) {
				int startIdx = row.indexOf("c=\"");
				int end = row.indexOf("\"", startIdx + 3);
				String classId = row.substring(startIdx+3, end);
				String className = dict.getClassName(classId);
				
				out[i] = StringUtils.replace(row, classId, className);
				
				
			} else if (row.indexOf("<ai") != -1 ||
					row.indexOf("<as") != -1 ||
					row.indexOf("<ab") != -1 ) {
				// Inside avl and outside am, the name comes from the dictionary's attributes for
				// the operation's class. Inside am, it comes from getEswOid with the am class.
				// Otherwise getEswOid uses the operation's class.
				int startIdx = row.indexOf("i=\"");
				int end = row.indexOf("\"", startIdx + 3);
				String attId = row.substring(startIdx+3, end);
				String currentClass = classIdMap.get(currentOpId);
				if (inAvl && !inAm) {
					String attName = dict.getAttributeName(currentClass, attId);
					out[i] = StringUtils.replaceOnce(row, attId, attName);
				} else if (inAm) {
					String attName = dict.getEswOid(amClass, attId);
					out[i] = StringUtils.replaceOnce(row, attId, attName);
				} else {
					String attName = dict.getEswOid(currentClass, attId);
					out[i] = StringUtils.replaceOnce(row, attId, attName);
				}
				
			} else if (row.indexOf("<avl>") != -1) {
				// inAvl and inAm track whether later attribute lines fall inside an avl or am
				// element; they reset when the matching closing tags appear.
				inAvl = true;
				out[i] = row;
				
			} else if (row.indexOf("</avl>") != -1) {
				inAvl = false;
				out[i] = row;
				
			} else if (row.indexOf("<am") != -1) {
				// An am line names an attribute of the operation's class and a class of its own.
				// Attribute lines inside it are resolved against that class.
				inAm = true;
				// translate attribute
				int startIdx = row.indexOf("i=\"");
				int end = row.indexOf("\"", startIdx + 3);
				String attId = row.substring(startIdx+3, end);
				String currentClass = classIdMap.get(currentOpId);
				String attName = dict.getAttributeName(currentClass, attId);
				out[i] = StringUtils.replaceOnce(row, attId, attName);
				
				// translate class
				startIdx = row.indexOf("c=\"");
				end = row.indexOf("\"", startIdx + 3);
				amClass = row.substring(startIdx+3, end);
				String amClassName = dict.getClassName(amClass);
				
				// Replaces the class id in the line whose attribute id was already translated, so
				// both changes are kept.
				out[i] = StringUtils.replaceOnce(out[i], amClass, amClassName);

				
			} else if (row.indexOf("</am>") != -1) {
				inAm = false;
				out[i] = row;
				
			} else {
				out[i] = row;
			}
		
		}
		// Rejoins the lines with a newline after each, including the last.
		StringBuilder sb = new StringBuilder();
		for (String row : out) {
			sb.append(row).append("\n");
		}
		return sb.toString();
	}
	
}
