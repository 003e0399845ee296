/* Stand-in for the client platform: a panel with a side bar that shows the tool's icon, title and description. */
package no.dravivio.client.gui;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;

public class SideBarPanel extends JPanel {
    private JLabel iconLabel = new JLabel();
    private JLabel titleLabel = new JLabel();
    private JTextArea descriptionArea = new JTextArea();

    public SideBarPanel() {
        super(new BorderLayout());
        JPanel side = new JPanel(new BorderLayout(0, 10));
        side.setBackground(new Color(0xDDE6F0));
        side.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        side.setPreferredSize(new Dimension(200, 100));
        titleLabel.setFont(titleLabel.getFont().deriveFont(Font.BOLD));
        descriptionArea.setEditable(false);
        descriptionArea.setFocusable(false);
        descriptionArea.setOpaque(false);
        descriptionArea.setLineWrap(true);
        descriptionArea.setWrapStyleWord(true);
        side.add(iconLabel, BorderLayout.NORTH);
        JPanel text = new JPanel(new BorderLayout(0, 10));
        text.setOpaque(false);
        text.add(titleLabel, BorderLayout.NORTH);
        text.add(descriptionArea, BorderLayout.CENTER);
        side.add(text, BorderLayout.CENTER);
        super.add(side, BorderLayout.WEST);
    }

    public void setIcon(Icon icon) {
        iconLabel.setIcon(icon);
    }

    public void setTitle(String title) {
        titleLabel.setText(title);
    }

    public void setDescription(String description) {
        descriptionArea.setText(description);
    }

    /**
     * Puts the content beside the side bar.
     */
    public Component add(Component content) {
        super.add(content, BorderLayout.CENTER);
        return content;
    }
}
