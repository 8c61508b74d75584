package unnamed;

import bank.category.Category;

/**
 * Sorts the category table by name or wildcard; by name at first.
 */
final class CategoryTableModel extends TableComparator {

   CategoryTableModel(CategoryTablePanel panel) {
      super(panel, new int[] {0, 1});
      setSortColumn(0);
   }

   @Override
   public final int compareColumn(Object o1, Object o2, int column) {
      Category a = (Category)o1;
      Category b = (Category)o2;
      return column == 0 ? compareValues(a.getName(), b.getName())
            : compareValues(a.getWildcard(), b.getWildcard());
   }
}
