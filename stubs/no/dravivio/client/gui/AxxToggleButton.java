/* Stand-in for the client platform: the platform's toggle button. */
package no.dravivio.client.gui;

import javax.swing.JToggleButton;

public class AxxToggleButton extends JToggleButton {
    public AxxToggleButton(String text) {
        super(text);
    }
}
