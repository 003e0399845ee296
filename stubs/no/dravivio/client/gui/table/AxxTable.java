/* Stand-in for the client platform: the platform's table. */
package no.dravivio.client.gui.table;

import javax.swing.JTable;
import javax.swing.table.TableColumnModel;

public class AxxTable extends JTable {

    protected TableColumnModel createDefaultColumnModel() {
        return new AxxTableColumnModel(this);
    }

    /**
     * Sets the preferred widths of the visible columns, in order.
     */
    public void setColumnSizes(int[] sizes) {
        TableColumnModel columns = getColumnModel();
        for (int i = 0; i < sizes.length && i < columns.getColumnCount(); i++) {
            columns.getColumn(i).setPreferredWidth(sizes[i]);
        }
    }

    public void setAllowMoveColumn(boolean allow) {
        getTableHeader().setReorderingAllowed(allow);
    }
}
