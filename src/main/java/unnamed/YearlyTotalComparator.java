package unnamed;

/**
 * Sorts the yearly totals by category name or by total; by name at first.
 */
final class YearlyTotalComparator extends TableComparator {

    YearlyTotalComparator(YearlyTotalTablePanel panel) {
        super(panel, new int[] {0, 1});
        setSortColumn(0);
    }

    @Override
    public final int compareColumn(Object o1, Object o2, int column) {
        CategoryTotal a = (CategoryTotal)o1;
        CategoryTotal b = (CategoryTotal)o2;
        return column == 0 ? compareValues(a.getCategory().getName(), b.getCategory().getName())
                : compareValues(a.getTotal(), b.getTotal());
    }
}
