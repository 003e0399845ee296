/*
 * Application context for the protocol sniffer tool: it registers ProtocolSniffer as the window
 * class under the name ProtocolSniffer, offers only a Close action, and reports a fixed name and
 * description.
 */
package no.dravivio.client.appl.devtools;

import no.dravivio.client.gui.template.CommonWindowApplicationContext;

public class ProtocolSnifferApplicationContext extends CommonWindowApplicationContext implements IDevToolContext {
    public static String[] ACTIONS = {"Close"};

    public ProtocolSnifferApplicationContext() {
        super("ProtocolSniffer", ProtocolSniffer.class);
    }

    public void initialize() {
        addActions(ACTIONS);
    }

    public String getApplicationName() {
        return "ProtocolSniffer v0.3";
    }

    public String getApplicationDescription() {
        return "Tool for sniffing and analyzing the XRPC protocol.";
    }
}
