/* Stand-in for the client platform: the platform's check box. */
package no.dravivio.client.gui;

import javax.swing.JCheckBox;

public class AxxCheckBox extends JCheckBox {
    public AxxCheckBox(String text) {
        super(text);
    }
}
