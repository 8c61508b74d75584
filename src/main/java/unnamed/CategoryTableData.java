/*
 * Lists the categories held by the controller stored in the panel's application context, one row
 * per category, with a name column and a wildcard column; refresh reloads the rows and getValueAt
 * maps a cell to its text.
 */
package unnamed;

import java.util.Arrays;
import java.util.Vector;

import javax.swing.JTable;
import javax.swing.SwingConstants;

import bank.category.Category;
import bank.category.ParentCategoryModelController;

/**
 * Table data listing the categories of the parent category model controller: name and wildcard.
 */
final class CategoryTableData extends TableData {

   CategoryTableData(CategoryTablePanel panel, Object recordView, JTable table) {
      super(panel, table);
      setColumns(new Vector(Arrays.asList(new ColumnDef[] {
         new ColumnDef(ApplicationContext.getString("app.16", "col.name"), 100, SwingConstants.LEFT, true),
         new ColumnDef(ApplicationContext.getString("app.16", "col.wildcard"), 100, SwingConstants.LEFT, true)
      })));
   }

   /** Reloads the categories; none without a controller. */
   @Override
   public final void refresh() {
      ParentCategoryModelController model =
         (ParentCategoryModelController)panel.app.get("PROP_20_PCTGL_DMC_NM");
      // A missing controller gives an empty table instead of a failure.
      setRows(model == null ? new Vector() : new Vector(model.getCategories()));
   }

   public final Object getValueAt(int row, int col) {
      // Out-of-range rows show empty text instead of throwing.
      if (row < 0 || row >= rows.size()) {
         return "";
      }
      Category c = (Category)rows.elementAt(row);
      // Column 0 gives the name; any other column gives the wildcard.
      return col == 0 ? c.getName() : c.getWildcard();
   }
}
