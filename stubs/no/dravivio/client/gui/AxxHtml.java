/* Stand-in for the client platform: the platform's HTML view. */
package no.dravivio.client.gui;

import javax.swing.JEditorPane;

public class AxxHtml extends JEditorPane {
    public AxxHtml() {
        setContentType("text/html");
    }
}
