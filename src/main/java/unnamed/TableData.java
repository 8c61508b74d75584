package unnamed;

import java.util.Collections;
import java.util.Vector;

import javax.swing.JTable;
import javax.swing.table.AbstractTableModel;

/**
 * Table model of a table panel: its columns (ColumnDef) and rows; subclasses give the values
 * and reload the rows in refresh.
 */
public abstract class TableData extends AbstractTableModel {

	/** The panel showing this data. */
	protected final CategoryTablePanel panel;
	/** The table showing this data. */
	protected final JTable table;
	/** The object the rows come from. */
	protected Object bean;
	/** The data the rows come from. */
	protected Object data;
	/** The rows, in display order. */
	protected Vector rows = new Vector();
	/** The columns (ColumnDef). */
	Vector columns = new Vector();

	/**
	 * @param panel the panel showing this data
	 * @param table the table showing this data
	 */
	protected TableData(CategoryTablePanel panel, JTable table) {
		this.panel = panel;
		this.table = table;
	}

	/**
	 * Sets the columns (a Vector of ColumnDef).
	 */
	public final void setColumns(Vector columns) {
		this.columns = columns;
		fireTableStructureChanged();
	}

	/**
	 * Sets the rows, sorts them by the panel's comparator and redraws the table, keeping the
	 * selected rows that stay.
	 */
	public final void setRows(Vector rows) {
		int[] selected = table.getSelectedRows();
		Vector kept = new Vector();
		for (int i = 0; i < selected.length; i++) {
			if (selected[i] < this.rows.size()) kept.add(this.rows.elementAt(selected[i]));
		}
		this.rows = rows;
		if (panel != null && panel.comparator != null) {
			Collections.sort(this.rows, panel.comparator);
		}
		fireTableDataChanged();
		for (int i = 0; i < kept.size(); i++) {
			int row = rows.indexOf(kept.elementAt(i));
			if (row >= 0) table.addRowSelectionInterval(row, row);
		}
	}

	/**
	 * Reloads the rows from the data. This one keeps them.
	 */
	public void refresh() {
		fireTableDataChanged();
	}

	/**
	 * Sets the object the rows come from and reloads them.
	 */
	public void setData(Object data) {
		this.bean = data;
		this.data = data;
		refresh();
	}

	/** @return the number of rows shown */
	public final int getDisplayCount() {
		return rows.size();
	}

	/** @return the column definition at an index */
	final ColumnDef getColumn(int column) {
		return (ColumnDef)columns.elementAt(column);
	}

	public int getRowCount() {
		return rows.size();
	}

	public final int getColumnCount() {
		return columns.size();
	}

	public final String getColumnName(int column) {
		return getColumn(column).label;
	}

	/**
	 * A cell may be edited when the panel lets its row be edited.
	 */
	public boolean isCellEditable(int row, int column) {
		return panel != null && panel.isRowEditable(row);
	}
}
