/* Stand-in for the client platform: the platform's scroll pane. */
package no.dravivio.client.gui;

import java.awt.Component;

import javax.swing.JScrollPane;

public class AxxScrollPane extends JScrollPane {
    public AxxScrollPane(Component view) {
        super(view);
    }
}
