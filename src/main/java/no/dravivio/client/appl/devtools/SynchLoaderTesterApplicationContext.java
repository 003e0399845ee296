/*
 * Application context for the loader tester window: it registers SynchLoaderTester under the name
 * SynchLoaderTester, offers only a Close action, and reports the same title string that the window
 * uses.
 */
package no.dravivio.client.appl.devtools;

import no.dravivio.client.gui.template.CommonWindowApplicationContext;

public class SynchLoaderTesterApplicationContext extends CommonWindowApplicationContext implements IDevToolContext {
    public static String[] ACTIONS = {"Close"};

    public SynchLoaderTesterApplicationContext() {
        super("SynchLoaderTester", SynchLoaderTester.class);
    }

    public void initialize() {
        addActions(ACTIONS);
    }

    public String getApplicationName() {
        return "Instance/Relation Loader Tester v0.1";
    }

    public String getApplicationDescription() {
        return "Simple test-tool for Instance and Relation loaders.";
    }
}
