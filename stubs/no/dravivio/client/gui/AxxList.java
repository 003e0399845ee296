/* Stand-in for the client platform: the platform's list. */
package no.dravivio.client.gui;

import javax.swing.JList;

public class AxxList extends JList {
}
