/* Stand-in for the client platform: the platform's text area. */
package no.dravivio.client.gui;

import javax.swing.JTextArea;

public class AxxTextArea extends JTextArea {
}
