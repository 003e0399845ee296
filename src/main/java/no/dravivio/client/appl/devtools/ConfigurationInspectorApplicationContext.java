/*
 * Application context for the Configuration Inspector window: it registers ConfigurationInspector
 * as the window class, offers a single Close action, and supplies the name and the description
 * that the window shows in its side panel.
 */
package no.dravivio.client.appl.devtools;

import no.dravivio.client.gui.template.CommonWindowApplicationContext;

public class ConfigurationInspectorApplicationContext extends CommonWindowApplicationContext implements IDevToolContext {
    public final static String APPNAME = "Configuration Inspector v0.1";
    public static String[] ACTIONS = {"Close"};

    public ConfigurationInspectorApplicationContext() {
        super("ConfigurationInspector", ConfigurationInspector.class);
    }

    public void initialize() {
        addActions(ACTIONS);
    }

    public String getApplicationName() {
        return ConfigurationInspectorApplicationContext.APPNAME;
    }

    public String getApplicationDescription() {
        return "GUI for running differenet configuration consitency checks.";
    }
}
