/* Stand-in for the client platform: the platform's radio button. */
package no.dravivio.client.gui;

import javax.swing.JRadioButton;

public class AxxRadioButton extends JRadioButton {
    public AxxRadioButton(String text) {
        super(text);
    }
}
