/* Stand-in for the client platform: a column model that hides columns by name. */
package no.dravivio.client.gui.table;

import java.util.HashSet;
import java.util.Set;

import javax.swing.JTable;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;

/**
 * A hidden name stays hidden when the table rebuilds its columns, as it does for a new model or a
 * new column.
 */
public class AxxTableColumnModel extends DefaultTableColumnModel {
    private JTable table;
    private Set<String> hidden = new HashSet<String>();

    public AxxTableColumnModel(JTable table) {
        this.table = table;
    }

    public void addColumn(TableColumn column) {
        if (!hidden.contains(String.valueOf(column.getHeaderValue()))) {
            super.addColumn(column);
        }
    }

    /**
     * Shows or hides the column of that name; a name the table doesn't have changes nothing.
     */
    public void setVisible(String columnName, boolean visible) {
        boolean changed = visible ? hidden.remove(columnName) : hidden.add(columnName);
        if (changed) {
            table.createDefaultColumnsFromModel();
        }
    }
}
