package unnamed;

import java.awt.Dimension;

import javax.swing.JComboBox;
import javax.swing.JTable;

/*
	Table panel showing the yearly category totals.
*/
public final class YearlyTotalTablePanel extends CategoryTablePanel {

    /**
     * Mode and the filter flag are read by the model's refresh and passed on to the calculator.
     */
    int mode = 0;
    boolean enabled = false;
    TotalsCalculator calculator;

    /**
     * @param context
     * @param frame
     * @param key
     */
    public YearlyTotalTablePanel(ApplicationContext context, Object frame, Object key) {
        super(context, frame, key);
    }

    /**
     * Override default model.
     *
     * @param data
     * @param table
     *
     * @return return
     */
    @Override
    public final TableData createTableData(Object data, JTable table) {
        return new YearlyTotalTableModel(this, data, table);
    }

    /**
     * @param mode
     */
    public final void setMode(int mode) {
        // Changing the mode recomputes the rows at once, so the table data must already exist.
        this.mode = mode;
        tableData.refresh();
    }

    /**
     * @return return
     */
    public final int getMode() {
        return mode;
    }

    /**
     * @param enabled
     */
    public final void setFilterEnabled(boolean enabled) {
        // Toggling the filter also recomputes the rows at once.
        this.enabled = enabled;
        tableData.refresh();
    }

    /**
     * Creates the comparator for the table.
     *
     * @return return
     */
    @Override
    protected final TableComparator createComparator() {
        return new YearlyTotalComparator(this);
    }

    /**
     * Set preferred size.
     */
    public final Dimension getPreferredSize() {
        // Height is fixed at 300; the width comes from the superclass.
        return new Dimension(super.preferredWidth, 300);
    }

    public final String toString() {
        return "YearlyTotalTablePanel";
    }

    @Override
    public final void init() {
        super.init();
        // The item listener is added only when the selector is a combo box.
        if (selector instanceof JComboBox) {
            ((JComboBox)selector).addItemListener(new SelectorItemListener(this));
        }
    }


    /**
     * @param calculator
     */
    public final void setCalculator(TotalsCalculator calculator) {
        // Does not refresh; the new calculator takes effect on the next refresh.
        this.calculator = calculator;
    }
}
