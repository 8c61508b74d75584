package unnamed;

import java.util.Comparator;

/**
 * Orders the rows of a table by its sort column, ascending or descending.
 */
public class TableComparator implements Comparator {

	/** Columns that may be sorted. */
	private final int[] sortableColumns;
	/** Sort column, or -1 for none. */
	private int sortColumn = -1;
	/** Sort direction. */
	private boolean ascending = true;
	/** Table data whose rows this comparator sorts. */
	TableData tableData;

	/**
	 * @param source what the comparator serves (not kept)
	 * @param sortableColumns the columns that may be sorted
	 */
	public TableComparator(Object source, int[] sortableColumns) {
		this.sortableColumns = sortableColumns;
	}

	/**
	 * Compares two rows by the sort column, in the sort direction.
	 */
	public final int compare(Object o1, Object o2) {
		if (sortColumn < 0) return 0;
		int c = compareColumn(o1, o2, sortColumn);
		return ascending ? c : -c;
	}

	/**
	 * Compares two rows by one column (ascending). Subclasses give the columns.
	 */
	public int compareColumn(Object o1, Object o2, int column) {
		return 0;
	}

	/** Compares two longs (or ints). */
	protected final int compareValues(long a, long b) {
		return a < b ? -1 : (a == b ? 0 : 1);
	}

	/** Compares two doubles. */
	protected final int compareValues(double a, double b) {
		return Double.compare(a, b);
	}

	/** Compares two strings, ignoring case; null first. */
	protected final int compareValues(String a, String b) {
		if (a == null || b == null) return a == null ? (b == null ? 0 : -1) : 1;
		return a.compareToIgnoreCase(b);
	}

	/** Compares two objects: Comparable ones by their order, others by their text; null first. */
	protected final int compareValues(Object a, Object b) {
		if (a == null || b == null) return a == null ? (b == null ? 0 : -1) : 1;
		if (a instanceof Comparable && a.getClass() == b.getClass()) {
			return ((Comparable)a).compareTo(b);
		}
		return compareValues(a.toString(), b.toString());
	}

	/** Sets the sort column. */
	public final void setSortColumn(int column) {
		sortColumn = column;
	}

	/** @return the sort column, or -1 */
	public final int getSortColumn() {
		return sortColumn;
	}

	/** Sets the sort direction. */
	public final void setAscending(boolean ascending) {
		this.ascending = ascending;
	}

	/** @return true when sorting ascending */
	public final boolean isAscending() {
		return ascending;
	}

	/** @return true when the column may be sorted */
	public final boolean isSortable(int column) {
		for (int i = 0; i < sortableColumns.length; i++) {
			if (sortableColumns[i] == column) return true;
		}
		return false;
	}

	/**
	 * Sorts the rows of the table data again and redraws the table.
	 */
	public final void sort() {
		if (tableData != null) tableData.setRows(tableData.rows);
	}
}
