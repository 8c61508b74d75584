/*
 * Tests CSV import through ImportDialog on a two-statement loan. open writes the text to a
 * temporary file, builds a fresh ImportManager over the loan and keeps it in the shared manager
 * field, then wraps both in a dialog. Tests either finish the dialog and inspect where rows
 * landed, or refuse it while message catches and closes the option pane it shows. The column tests
 * change the delimiter or pick columns through the dialog's tabs, and read the effect back through
 * the shared manager.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileWriter;
import java.util.ArrayList;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.Timer;

import org.junit.Test;

import lnn.data.account.LoanAccount;
import lnn.data.account.LoanStatement;

/** Importing a file of transactions through ImportDialog. */
public class ImportTest {

    /**
     * Set by each call to open and read after it by the column tests, so each test must call open
     * before using it.
     */
    static ImportManager manager;
    static final String HEAD = "Date,Description,Reference,Amount\n";

    /**
     * Points the settings property at a fresh temporary file before asking for the shared context.
     */
    static ApplicationContext context() throws Exception {
        File f = File.createTempFile("import", ".properties");
        f.deleteOnExit();
        System.setProperty("loanaccounts.settings", f.getPath());
        return ApplicationContext.getInstance();
    }

    /**
     * Turns a dd/MM/yyyy text into milliseconds, so expected event dates are compared the same way
     * the import parses them.
     */
    static long day(String d) throws Exception {
        return ApplicationContext.parseDate(d).getTime();
    }

    /** A loan with statements for January and February 2020. */
    static LoanAccount loan() throws Exception {
        LoanAccount a = new LoanAccount();
        a.setName("Home");
        // February ends on the 29th because 2020 is a leap year; a row dated 29/02 would fall
        // inside the second statement.
        String[][] periods = {{"01/01/2020", "31/01/2020"}, {"01/02/2020", "29/02/2020"}};
        for (int i = 0; i < periods.length; i++) {
            LoanStatement s = new LoanStatement();
            s.setStartDateMs(day(periods[i][0]));
            s.setEndDateMs(day(periods[i][1]));
            a.addStatement(s);
        }
        return a;
    }

    /**
     * The dialog's last argument gets System.nanoTime appended, which makes it differ between
     * calls within one run.
     */
    static ImportDialog open(LoanAccount a, String text) throws Exception {
        File f = File.createTempFile("import", ".csv");
        f.deleteOnExit();
        FileWriter w = new FileWriter(f);
        w.write(text);
        w.close();
        ApplicationContext ctx = context();
        manager = new ImportManager(ctx, a);
        return new ImportDialog(new TabManager(ctx), manager, f.getPath(), ctx, null,
                "test" + System.nanoTime());
    }

    /** Runs R and returns the message of the option pane it shows, which is closed. */
    static String message(Runnable r) {
        // One-slot array so the anonymous listener can hand the message back to this method.
        final String[] text = new String[1];
        // Polls the open windows every 100 ms on the event thread while R runs; disposing the
        // pane's dialog lets R continue. If several panes show, the last one read wins; if none
        // shows, null is returned.
        Timer t = new Timer(100, new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                Window[] ws = Window.getWindows();
                for (int i = 0; i < ws.length; i++) {
                    if (ws[i].isShowing() && ws[i] instanceof JDialog
                            && ((JDialog) ws[i]).getContentPane().getComponent(0) instanceof JOptionPane) {
                        text[0] = String.valueOf(((JOptionPane) ((JDialog) ws[i]).getContentPane().getComponent(0)).getMessage());
                        ws[i].dispose();
                    }
                }
            }
        });
        t.start();
        r.run();
        t.stop();
        return text[0];
    }

    @Test
    public void importsRowsIntoTheirStatementsAndReportsTheRest() throws Exception {
        LoanAccount a = loan();
        ImportDialog d = open(a, HEAD + "05/01/2020,Payment,R1,-500.00\n20/01/2020,Fee,R2,10.00\n"
                + "10/02/2020,\"Payment, extra\",R3,\"-1,000.00\"\n15/06/2020,Payment,R4,-500.00\n");
        assertTrue(d.canFinish());
        d.finish();
        assertFalse(d.isDisplayable());
        ArrayList results = d.getResults();
        // Every data row gives a result, including the one that found no statement.
        assertEquals(4, results.size());
        LoanStatement jan = (LoanStatement) a.getStatementList().getList().get(0);
        LoanStatement feb = (LoanStatement) a.getStatementList().getList().get(1);
        // January takes the rows of 05/01 and 20/01, February only that of 10/02.
        assertEquals(2, jan.getNumOfEvents());
        assertEquals(1, feb.getNumOfEvents());
        AccountEvent e = (AccountEvent) feb.getEventList().get(0);
        assertEquals(-1000.0, e.getAmount(), 0.001);
        assertEquals("Payment, extra", e.getDescription());
        assertEquals("R3", e.getReference());
        assertEquals(day("10/02/2020"), e.getDate());
        // Result 3 is the June row, left with no statement.
        assertNull(((ImportRow) results.get(3)).getStatement());
        String report = ImportAction.report(results);
        assertTrue(report, report.startsWith("3 transactions imported.") && report.contains("Line 5: no statement"));
    }

    @Test
    public void badAmountIsRefusedAtFinishWithItsLine() throws Exception {
        LoanAccount a = loan();
        final ImportDialog d = open(a, HEAD + "05/01/2020,Payment,R1,-500.00\n06/01/2020,Fee,R2,abc\n07/01/2020,Fee,R3,2.00\n");
        String shown = message(new Runnable() {
            public void run() {
                assertFalse(d.canFinish());
            }
        });
        d.dispose();
        assertTrue(shown, shown.contains("1 problem.") && shown.contains("Line 3: \"abc\" is not an amount."));
        // One bad row stops the whole import: even the valid January rows are not added.
        assertEquals(0, ((LoanStatement) a.getStatementList().getList().get(0)).getNumOfEvents());
    }

    @Test
    public void semicolonDelimiterSplitsTheColumns() throws Exception {
        ImportDialog d = open(loan(), "Date;Description;Reference;Amount\n05/01/2020;Rent;R1;-1.50\n");
        // With the default delimiter each semicolon-separated line stays a single column.
        assertEquals(1, d.getParser().getColumnCount());
        // Tab 0 holds the delimiter list.
        d.selectTab(0);
        ((FileTab) d.tabs[0]).delimiterList.setSelectedCharacter(';');
        assertEquals(4, d.getParser().getColumnCount());
        assertEquals("Rent", ((ArrayList) d.getItems().get(0)).get(1));
        // Once the line splits into four columns, the manager maps them in header order.
        assertEquals("[0, 1, 2, 3]", java.util.Arrays.toString(manager.getColumnIndexes()));
        d.dispose();
    }

    @Test
    public void pickingASampleColumnSetsTheOpenTabsColumn() throws Exception {
        ImportDialog d = open(loan(), HEAD + "05/01/2020,Payment,R1,-500.00\n");
        // The same array is read again below, so the test relies on later picks showing up in it.
        int[] cols = manager.getColumnIndexes();
        d.selectTab(0);
        // With tab 0 open a pick leaves the mapping alone; on tab 1 the same pick moves the date
        // to column 2 and renames that sample column.
        d.getTablePanel().pickColumn(2);
        assertEquals("[0, 1, 2, 3]", java.util.Arrays.toString(cols));
        d.selectTab(1);
        d.getTablePanel().pickColumn(2);
        assertEquals(2, cols[ImportManager.DATE]);
        assertEquals("Date", d.getTablePanel().table.getColumnName(2));
        d.dispose();
    }
}
