/*
 * Table data that lists loan accounts in a single name column. refresh pulls the rows from the
 * bound bean's account list, and getValueAt reads each account's name from those rows.
 */
package unnamed;

import java.util.Arrays;
import java.util.Vector;

import javax.swing.JTable;
import javax.swing.SwingConstants;

import lnn.data.account.AccountBeanImpl;
import lnn.data.account.LoanAccount;

public final class AccountTableData extends TableData {
   @Override
   public final String toString() {
      return "AccountTableData (displaying " + getDisplayCount() + ")"; 
   }
   public AccountTableData(CategoryTablePanel tablePanelContext, Object container, JTable table) {
      super(tablePanelContext, table);
      // The column key is this prefix followed by "col.name", and the header label is looked up
      // under the same "lnn.0" group.
      String columnNameProperty = ColumnDef.getColumnPrefix(tablePanelContext.app, "lnn.0");
      // One left-aligned name column, 150 wide.
      this.setColumns(new Vector(Arrays.asList(new ColumnDef[] {
         new ColumnDef(
               columnNameProperty + "col.name",
               ApplicationContext.getLabel("lnn.0", "col.name"),
               150,
               SwingConstants.LEFT,
               true)
      })));
   }
   @Override
   public final void refresh() {
      // With no bean bound, the table gets an empty row vector instead of keeping the old rows.
      if (bean != null) {
         setRows(new Vector(((AccountBeanImpl)bean).getAccountData().
               getAccountList().getList()));
      } else {
         setRows(new Vector());
      }
   }
   @Override
   public final Object getValueAt(int rowIndex, int columnIndex) {
      // A row index outside 0..getRowCount()-1 yields an empty string instead of an exception. For
      // example, row 3 in a 3-row table returns "".
      if ((rowIndex < 0) || (rowIndex >= this.getRowCount())) return "";
      LoanAccount a = (LoanAccount)rows.elementAt(rowIndex);
      switch (columnIndex) {
         case 0:
         return a.getName();
         default:
         return "";
      }
   }
   @Override
   public final boolean isCellEditable(int rowIndex, int columnIndex) {
      return true;
   }
   @Override
   public final void setValueAt(Object value, int rowIndex, int columnIndex) {}
}
