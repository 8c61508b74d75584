package unnamed;

import java.util.ArrayList;

import javax.swing.table.AbstractTableModel;

/**
 * The payout plan: one row per payment period with its date, payment,
 * interest, principal and the balance after it.
 */
final class PlanTable extends AbstractTableModel
{
  /** The column names. */
  private static final String[] COLUMNS =
      {"Date", "Payment", "Interest", "Principal", "Balance"};

  /** The rows: each an Object[] of a Long date and four Doubles. */
  private final ArrayList rows = new ArrayList();

  /** Adds a payment period. */
  final void addRow(long date, double payment, double interest, double principal, double balance)
  {
    rows.add(new Object[] {new Long(date), new Double(payment), new Double(interest),
        new Double(principal), new Double(balance)});
  }

  /** Returns the number of payment periods. */
  @Override
  public final int getRowCount()
  {
    return rows.size();
  }

  /** Returns the number of columns. */
  @Override
  public final int getColumnCount()
  {
    return COLUMNS.length;
  }

  /** Returns the name of a column. */
  @Override
  public final String getColumnName(int column)
  {
    return COLUMNS[column];
  }

  /** Returns a cell as the text shown and printed. */
  @Override
  public final Object getValueAt(int row, int column)
  {
    Object value = ((Object[]) rows.get(row))[column];
    if (column == 0)
    {
      return ApplicationContext.formatDate(((Long) value).longValue());
    }
    return ApplicationContext.getAmountFormat().format(((Double) value).doubleValue());
  }
}
