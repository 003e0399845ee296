/* Stand-in for the client platform: a table model whose rows are maps keyed by column name. */
package no.dravivio.client.gui.table;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.swing.table.AbstractTableModel;

public class AxxTableModel extends AbstractTableModel {
    private String tag;
    private List<String> columns = new ArrayList<String>();
    private List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getTag() {
        return tag;
    }

    public void addColumn(String name) {
        columns.add(name);
        fireTableStructureChanged();
    }

    /**
     * Appends the row; a key that is not a column yet becomes one.
     */
    public void add(Map<String, ?> row) {
        for (Iterator<String> iterator = row.keySet().iterator(); iterator.hasNext();) {
            String key = iterator.next();
            if (!columns.contains(key)) {
                addColumn(key);
            }
        }
        rows.add(new HashMap<String, Object>(row));
        fireTableRowsInserted(rows.size() - 1, rows.size() - 1);
    }

    public Map<String, Object> getRow(int index) {
        return rows.get(index);
    }

    public Map<String, Object>[] getRows() {
        return rows.toArray(new Map[rows.size()]);
    }

    public void removeAll() {
        rows.clear();
        fireTableDataChanged();
    }

    public int getRowCount() {
        return rows.size();
    }

    public int getColumnCount() {
        return columns.size();
    }

    public String getColumnName(int column) {
        return columns.get(column);
    }

    public Object getValueAt(int row, int column) {
        return rows.get(row).get(columns.get(column));
    }
}
