/* Stand-in for the client platform: the platform's button. */
package no.dravivio.client.gui;

import javax.swing.Icon;
import javax.swing.JButton;

public class AxxButton extends JButton {
    public AxxButton(String text) {
        super(text);
    }

    public AxxButton(String text, Icon icon) {
        super(text, icon);
    }
}
