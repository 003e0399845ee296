/* Stand-in for the client platform: the platform's label that separates a row of controls. */
package no.dravivio.client.gui;

import javax.swing.JLabel;

public class AxxLabelSeparator extends JLabel {
    public AxxLabelSeparator(String text) {
        super(text);
    }
}
