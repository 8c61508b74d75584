/*
 * Drives the toolbar actions of LoanStatementPanel on a loan with January to March 2024
 * statements, February holding a 500 fee and a 1,000 payment. A 50 ms timer calls answer, which
 * records and accepts each option pane a tick after it shows, types the queued split dates into
 * split dialogs and OKs other dialogs, or cancels a split dialog when no dates are left. Tests
 * select rows with select, then call run, which fires the chosen action only when enabled and
 * returns once it and its dialogs are done.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Container;
import java.awt.KeyboardFocusManager;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.util.LinkedList;
import java.util.List;
import java.util.Vector;

import javax.swing.Action;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import lnn.data.account.LoanAccount;
import lnn.data.account.LoanInterestRate;
import lnn.data.account.LoanStatement;
import lnn.data.account.StatementUtil;

/** Statements added, split, merged, refused, deleted and sorted through LoanStatementPanel. */
public class StatementsTest {

	/**
	 * A Vector, since the timer callbacks add what the test thread reads.
	 */
	private final List messages = new Vector();
	private final LinkedList splitDates = new LinkedList();
	/**
	 * Stops answer from handling more dialogs when onOpen or onCancel runs a modal loop in which
	 * the timer fires again.
	 */
	private boolean busy;
	private Object seen;
	/**
	 * Counts the dialogs answered; refusals checks it after the F2 key.
	 */
	private int dialogs;
	private Timer timer;
	private ApplicationContext app;
	private LoanAccount acct;
	private LoanStatementPanel panel;
	private LoanStatement jan, feb, mar;

	/**
	 * Answers the dialogs one tick after they show: records and accepts each message, types the
	 * split dates, OKs edits.
	 */
	private void answer() {
		Window[] ws = Window.getWindows();
		for (int i = 0; i < ws.length; i++) {
			JOptionPane op = ws[i].isShowing() ? find(ws[i]) : null;
			if (op != null) {
				if (seen == op) {
					messages.add(String.valueOf(op.getMessage()));
					op.setValue(Integer.valueOf(JOptionPane.YES_OPTION));
				}
				seen = op;
				return;
			}
		}
		for (int i = 0; i < ws.length && !busy; i++) {
			// A dialog not seen last is stored and skipped, so each dialog is acted on only on its
			// second tick.
			if (!ws[i].isShowing() || !(ws[i] instanceof BaseDialog) || seen != (seen = ws[i])) continue;
			busy = true;
			dialogs++;
			// With no dates queued, a split dialog is cancelled, ending a chain of refused tries.
			if (ws[i] instanceof SplitPeriodDialog && splitDates.isEmpty()) {
				((BaseDialog)ws[i]).onCancel();
			} else {
				if (ws[i] instanceof SplitPeriodDialog) {
					((SplitPeriodDialog)ws[i]).endInput.setText((String)splitDates.removeFirst());
				}
				((BaseDialog)ws[i]).onOpen();
			}
			busy = false;
		}
	}

	/** Runs the toolbar's command (0 add, 1 split, 2 merge, 3 delete) on the event thread when it is enabled. */
	private void run(final int command) throws Exception {
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				Action a = ((AccountProperties)app.get("PROP_MSCA_LAMS")).getAction(new String[] {AccountProperties.ADD,
						AccountProperties.SPLIT, AccountProperties.MERGE, AccountProperties.DELETE}[command]);
				if (a.isEnabled()) a.actionPerformed(null);
			}
		});
	}

	/**
	 * Checks C itself before searching its children depth first.
	 */
	private static JOptionPane find(Container c) {
		if (c instanceof JOptionPane) return (JOptionPane)c;
		for (int i = 0; i < c.getComponentCount(); i++) {
			if (c.getComponent(i) instanceof Container) {
				JOptionPane op = find((Container)c.getComponent(i));
				if (op != null) return op;
			}
		}
		return null;
	}

	/**
	 * Chains opening balances: January opens at 100,000, later months at the previous closing. It
	 * reads jan and feb, so it must run in month order.
	 */
	private LoanStatement statement(int month, int lastDay) {
		LoanStatement s = new LoanStatement();
		s.setStartDateMs(CategoriesTest.day(2024, month, 1));
		s.setEndDateMs(CategoriesTest.day(2024, month, lastDay));
		s.setYear(2024);
		s.setOpeningBalance(month == 1 ? 100000 : (month == 2 ? jan : feb).getClosingBalance());
		acct.addStatement(s);
		return s;
	}

	private void select(final Object[] statements) throws Exception {
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				StatementTablePanel t = panel.statementTablePanel;
				t.getTable().clearSelection();
				for (int i = 0; i < statements.length; i++) {
					// Looks each statement up by identity in the table's rows.
					int row = t.tableData.rows.indexOf(statements[i]);
					t.getTable().addRowSelectionInterval(row, row);
				}
			}
		});
	}

	@Before
	public void setUp() throws Exception {
		app = ApplicationContext.getInstance();
		// Set before the panel is built.
		app.config.setProperty("user.statement.sort.order", "1");
		app.register("PROP_MSCA_LAMS", new AccountProperties(app));
		acct = new LoanAccount();
		acct.setName("Home");
		LoanInterestRate rate = new LoanInterestRate();
		rate.setDateMs(CategoriesTest.day(2023, 12, 1));
		rate.setGrossRate(5);
		acct.addInterestRate(rate);
		jan = statement(1, 31);
		feb = statement(2, 29);
		feb.addEvent(new AccountEvent(CategoriesTest.day(2024, 2, 5), 500, "Fee", "r1"));
		feb.addEvent(new AccountEvent(CategoriesTest.day(2024, 2, 20), -1000, "Payment", "r2"));
		mar = statement(3, 31);
		// Synchronizes the rates and periods before the panel is built.
		StatementUtil.synchronize(acct.getInterestRateList().getList(), acct.getPeriodList());
		AccountSelector.select(acct);
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				panel = new LoanStatementPanel(app);
			}
		});
		app.register("PROP_LSP_LSP", panel);
		timer = new Timer(50, new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				answer();
			}
		});
		// Without coalescing, ticks that fall due while the event thread is busy are all
		// delivered.
		timer.setCoalesce(false);
		timer.start();
	}

	@After
	public void tearDown() {
		timer.stop();
		// Clears the selection so the next test starts with none.
		AccountSelector.select(null);
	}

	@Test
	public void addSplitMerge() throws Exception {
		run(0);
		assertEquals(4, acct.getNumOfStatements());
		LoanStatement apr = acct.getLastStatement();
		// Adding makes April, starting the day after March ends and opening at March's closing.
		assertEquals(CategoriesTest.day(2024, 4, 1), apr.getStartDateMs());
		assertEquals(mar.getClosingBalance(), apr.getOpeningBalance(), 0.001);
		assertEquals(4, panel.statementTablePanel.getTable().getRowCount());

		double closing = feb.getClosingBalance();
		select(new Object[] { feb });
		// Ends the first part on the 10th: the fee of the 5th stays in it, the payment of the 20th
		// moves to the part from the 11th, whose opening is February's plus 500.
		splitDates.add("10/02/2024");
		run(1);
		assertEquals(5, acct.getNumOfStatements());
		LoanStatement a = (LoanStatement)acct.getPeriodList().get(1);
		LoanStatement b = (LoanStatement)acct.getPeriodList().get(2);
		assertEquals(CategoriesTest.day(2024, 2, 10), a.getEndDateMs());
		assertEquals(CategoriesTest.day(2024, 2, 11), b.getStartDateMs());
		assertEquals(2, a.getNumOfEventsForBulkDelete() + b.getNumOfEventsForBulkDelete());
		assertEquals(feb.getOpeningBalance(), a.getOpeningBalance(), 0.001);
		assertEquals(feb.getOpeningBalance() + 500, b.getOpeningBalance(), 0.001);
		assertEquals(1000, a.getPaymentsAndRefunds() + b.getPaymentsAndRefunds(), 0.001);

		select(new Object[] { a, b });
		// Merging the two parts gives back February, with the same dates, both events and the same
		// closing.
		run(2);
		assertEquals(4, acct.getNumOfStatements());
		LoanStatement m = (LoanStatement)acct.getPeriodList().get(1);
		assertEquals(CategoriesTest.day(2024, 2, 1), m.getStartDateMs());
		assertEquals(CategoriesTest.day(2024, 2, 29), m.getEndDateMs());
		assertEquals(2, m.getNumOfEventsForBulkDelete());
		assertEquals(closing, m.getClosingBalance(), 0.001);

		double charges = m.getNewCharges();
		LoanInterestRate up = new LoanInterestRate();
		up.setDateMs(CategoriesTest.day(2024, 2, 15));
		up.setGrossRate(10);
		// A 10% rate from 15 February only raises charges once the rate list's monitor reports the
		// change.
		acct.addInterestRate(up);
		acct.getInterestRateList().getMonitor().notifyChanged();
		assertTrue(m.getNewCharges() > charges);

		// A collection runs before switching, so the check below also holds after it.
		System.gc();
		LoanAccount other = DataModelTest.loan();
		// Selecting another loan and changing its rates must still bring interest into its last
		// statement.
		AccountSelector.select(other);
		other.getInterestRateList().getMonitor().notifyChanged();
		assertTrue(other.getLastStatement().getNewCharges() > 0);
	}

	@Test
	public void refusals() throws Exception {
		select(new Object[] { feb });
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				JTable t = panel.statementTablePanel.getTable();
				// F2 on the selected row opens one dialog, which answer OKs.
				KeyboardFocusManager.getCurrentKeyboardFocusManager().redispatchEvent(t, new KeyEvent(t,
						KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_F2, KeyEvent.CHAR_UNDEFINED));
			}
		});
		assertEquals(1, dialogs);
		// An empty end date is refused first, then 15/03/2024; with no date left the dialog is
		// cancelled and the count stays 3.
		splitDates.add("");
		splitDates.add("15/03/2024");
		run(1);
		assertEquals(3, acct.getNumOfStatements());
		assertEquals(ApplicationContext.getString("app.29", "err.missing.date"), messages.get(0));
		// February runs to the 29th, yet the end may only go to the 28th, leaving at least one day
		// for the second part.
		assertEquals("The date must lie from 01/02/2024 to 28/02/2024.", messages.get(1));

		// Merging one statement is refused; so are January with March, which are not consecutive,
		// and splitting two statements.
		run(2);
		assertEquals(ApplicationContext.getLabel("lnn.2", "dlg.merge.too.few"), messages.get(2));
		select(new Object[] { jan, mar });
		run(2);
		assertEquals(ApplicationContext.getLabel("lnn.2", "dlg.merge.consecutive"), messages.get(3));
		run(1);
		assertEquals(ApplicationContext.getLabel("lnn.2", "dlg.split.too.many"), messages.get(4));
		assertEquals(3, acct.getNumOfStatements());
	}

	@Test
	public void deleteAndSort() throws Exception {
		select(new Object[] { feb, mar });
		run(3);
		// The message counts the two transactions held in February.
		assertEquals("Delete the 2 selected statements? They hold 2 transactions.", messages.get(0));
		assertEquals(1, acct.getNumOfStatements());

		acct.addStatement(feb);
		// Sort order 0 puts February first in a new table for the same account.
		app.config.setProperty("user.statement.sort.order", "0");
		StatementTablePanel t = new StatementTablePanel(app, null, null);
		t.setAccount(acct);
		assertSame(feb, t.getStatementAt(0));
		// Sorting by column 1 brings January to the top.
		t.sortBy(1);
		assertSame(jan, t.getStatementAt(0));
		assertEquals("0.00", t.tableData.getValueAt(0, 5));
	}
}
