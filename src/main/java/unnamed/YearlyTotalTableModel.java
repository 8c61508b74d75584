/*
 * Table model listing category totals in two columns, category and formatted amount. refresh
 * builds the rows from the panel's TotalsCalculator, passing the stored data with the panel's mode
 * and filter flag. It yields no rows when data or the calculator is null, and every property
 * change event triggers it. setData only stores the data, so the rows change at the next refresh.
 */
package unnamed;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;

import javax.swing.JTable;
import javax.swing.SwingConstants;

public final class YearlyTotalTableModel extends TableData implements PropertyChangeListener {

	private YearlyTotalTablePanel panel;

	public final void propertyChange(PropertyChangeEvent e) {		
		refresh();
	}
	
	public final String toString() {
		return "YealryTotalTableData";
	}
	
	/**
	 * @param tablePanel
	 * @param data
	 * @param table
	 */
	public YearlyTotalTableModel(YearlyTotalTablePanel tablePanel, Object data, JTable table) {
		
        super(tablePanel, table);
		this.panel = tablePanel;

		// The category column is 450 wide and left-aligned; the amount column is 90 wide and
		// right-aligned.
		List _columns = Arrays.asList(
			// Category,
			new ColumnDef[] {
				new ColumnDef(
					ApplicationContext.getString("app.16", "col.category"),
					450,
					SwingConstants.LEFT,
					true
				),
				new ColumnDef(
					ApplicationContext.getString("app.16", "col.amount"),
					90,
					SwingConstants.RIGHT,
					false
				)
			}
		);
		Vector columns = new Vector(_columns);
		setColumns(columns);           
	}

    @Override
    public final void setData(Object data) {		
		this.data = data;
    }

    /**
     * Updates the rows with the category totals.
     */
    @Override
    public final void refresh() {
        if ((data != null) && (panel.calculator != null)) {
	        setRows(new Vector(panel.calculator.calculate(data, panel.mode, panel.enabled)));
		} else {
			setRows(new Vector());
		}
    }

    public final Object getValueAt(int row, int col) {
        
        // Error checks
        if (row < 0 || row >= this.getRowCount()) {
            // An out-of-range row returns an empty string, as does any column other than 0 or 1
            // below.
            return "";
        }
        
        CategoryTotal otd = (CategoryTotal)rows.elementAt(row);
        
        switch (col) {
            case 0:
                return otd.getCategory();
            case 1:
                return ApplicationContext.getAmountFormat().format(otd.getTotal());
        }
        return "";
    }
}
