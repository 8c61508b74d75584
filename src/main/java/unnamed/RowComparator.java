/*
 * Orders ImportRow objects by table column: 0 by date, 1 by description, 2 by reference, and both
 * 3 and 4 by amount, each through compareValues. A pair where either object is not an ImportRow,
 * or an unknown column, compares as equal (0).
 */
package unnamed;

public final class RowComparator extends TableComparator {

    /**
     * @param columnTypes columnTypes
     */
    public RowComparator(SortableTable columnTypes) {
        // Hands the base comparator the five column indexes 0 to 4.
        super(columnTypes, new int[]{0, 1, 2, 3, 4});
    }

    @Override
    public final int compareColumn(Object o1, Object o2, int column) {
        // compare rows by column
        if (o1 instanceof ImportRow && o2 instanceof ImportRow) {
            ImportRow row1 = (ImportRow) o1;
            ImportRow row2 = (ImportRow) o2;
            switch (column) {
                case 0:
                    return this.compareValues(row1.getDate(), row2.getDate());
                case 1:
                    return this.compareValues(row1.getDescription(), row2.getDescription());
                case 2:
                    return this.compareValues(row1.getReference(), row2.getReference());
                case 3:
                    return this.compareValues(row1.getAmount(), row2.getAmount());
                case 4:
                    return this.compareValues(row1.getAmount(), row2.getAmount());
                default:
                    return 0;
            }
        }
        return 0;
    }
}
