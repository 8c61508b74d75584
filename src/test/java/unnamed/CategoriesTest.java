/*
 * Builds one statement with five events over 2023 and 2024 and two wildcard categories. It checks
 * the category panel's match count in its status label as a wildcard changes, then the report
 * frame's totals per category and year, with and without the filter.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Calendar;

import javax.swing.JLabel;

import org.junit.Test;

import bank.category.Category;
import bank.category.ParentCategoryModelController;
import lnn.data.account.AccountBeanImpl;
import lnn.data.account.AccountData;
import lnn.data.account.LoanAccount;
import lnn.data.account.LoanStatement;

/** Category status and yearly totals through the program's panels. */
public class CategoriesTest {

    /**
     * Midnight of the date in the default time zone: clear() zeroes the time fields, and M is
     * 1-based here but 0-based in Calendar.
     */
    static long day(int y, int m, int d) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(y, m - 1, d);
        return c.getTimeInMillis();
    }

    static Category category(String name, String wildcard) {
        Category c = new Category();
        c.setName(name);
        c.setWildcard(wildcard);
        return c;
    }

    @Test
    public void statusAndYearlyTotals() throws Exception {
        System.setProperty("loanaccounts.settings",
                java.io.File.createTempFile("ctg", ".properties").getPath());
        ApplicationContext app = new ApplicationContext(new UserSettings());
        LoanStatement s = new LoanStatement();
        s.addEvent(new AccountEvent(day(2023, 2, 1), -1000.25, "RENT FEB", ""));
        s.addEvent(new AccountEvent(day(2023, 3, 1), 12.5, "Account fee", ""));
        s.addEvent(new AccountEvent(day(2023, 4, 1), -1000.25, "rent apr", ""));
        s.addEvent(new AccountEvent(day(2024, 2, 1), -1100, "Rent", ""));
        s.addEvent(new AccountEvent(day(2024, 5, 1), 40, "Groceries", ""));
        LoanAccount loan = new LoanAccount();
        loan.addStatement(s);
        AccountData data = new AccountData();
        data.getAccountList().getList().add(loan);
        data.setCategories(Arrays.asList(new Object[] {category("Rent", "*RENT*"),
            category("Fees", "*FEE*")}));
        app.register("PROP_51_LACCL_DMC_NM", new AccountBeanImpl(data));
        app.register("PROP_20_PCTGL_DMC_NM", new ParentCategoryModelController(data));

        ParentCategoryPanel categories = new ParentCategoryPanel(app);
        JLabel label = (JLabel)categories.statusPanel.getComponent(0);
        // Rows come in name order, Fees before Rent.
        assertEquals("Fees", categories.tablePanel.getTable().getValueAt(0, 0));
        categories.tablePanel.getTable().setRowSelectionInterval(1, 1);
        // *RENT* is expected to match RENT FEB, rent apr and Rent, a count of 3 regardless of
        // case; RENT F?? then matches only RENT FEB.
        assertTrue(label.getText(), label.getText().contains("*RENT*") && label.getText().contains(": 3"));
        ((Category)categories.tablePanel.getCategoryAt(1)).setWildcard("RENT F??");
        assertTrue(label.getText(), label.getText().contains("RENT F??") && label.getText().contains(": 1"));
        ((Category)categories.tablePanel.getCategoryAt(1)).setWildcard("*RENT*");

        // The wildcard is put back to *RENT* before this point because the report totals below
        // depend on it.
        ReportFrame report = new ReportFrame(app);
        try {
            // Two years have events, and the later one, 2024, is selected first.
            assertEquals(2, report.yearBox.getItemCount());
            assertEquals(Integer.valueOf(2024), report.yearBox.getSelectedItem());
            TableData t = report.panel.tableData;
            assertEquals(2, t.getRowCount());
            assertEquals("Fees", t.getValueAt(0, 0).toString());
            // In 2024 no fee falls, so Fees shows 0.00 and Rent the single -1100; Groceries
            // matches neither category and gets no row.
            assertEquals("0.00", t.getValueAt(0, 1));
            assertEquals("-1,100.00", t.getValueAt(1, 1));
            // The filter drops the zero Fees row.
            report.filterBox.doClick();
            assertEquals(1, t.getRowCount());
            assertEquals("Rent", t.getValueAt(0, 0).toString());
            report.yearBox.setSelectedItem(Integer.valueOf(2023));
            assertEquals(2, t.getRowCount());
            // 2023 has the 12.50 fee and two rents of -1000.25 adding to -2,000.50; both are
            // nonzero, so the filter keeps both rows.
            assertEquals("12.50", t.getValueAt(0, 1));
            assertEquals("-2,000.50", t.getValueAt(1, 1));
        } finally {
            report.dispose();
        }
    }
}
