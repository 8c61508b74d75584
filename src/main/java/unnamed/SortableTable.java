package unnamed;

import java.util.Collections;
import java.util.List;

import javax.swing.JTable;
import javax.swing.table.AbstractTableModel;

/**
 * A table whose rows, held in a list, sort with a TableComparator.
 */
public final class SortableTable extends JTable {

    private final List rows;

    /**
     * @param model the table model, which shows the rows of the list
     * @param rows the rows
     */
    public SortableTable(AbstractTableModel model, List rows) {
        super(model);
        this.rows = rows;
    }

    /** Sorts the rows by COLUMN of the comparator; sorting by the same column again turns the order round. */
    public final void sort(TableComparator comparator, int column) {
        if (comparator.isSortable(column)) {
            comparator.setAscending(comparator.getSortColumn() != column || !comparator.isAscending());
            comparator.setSortColumn(column);
            Collections.sort(rows, comparator);
            ((AbstractTableModel) getModel()).fireTableDataChanged();
        }
    }
}
