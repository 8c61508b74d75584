/*
 * Builds a window with an account panel beside a loan account view over two loans, Home with one
 * statement and one rate and Car with neither. Reflection on the view's private sections checks
 * that selecting a row or changing an account updates the shown figures. A further test checks
 * that the account picker's header names the selected account.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.lang.reflect.Field;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JSplitPane;
import javax.swing.JTextField;
import javax.swing.Timer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import lnn.data.account.AccountBeanImpl;
import lnn.data.account.AccountData;
import lnn.data.account.LoanAccount;
import lnn.data.account.LoanInterestRate;
import lnn.data.account.LoanStatement;
import lnn.data.account.LoanTerms;

/**
 * The account panel makes the selected account the active one, and the account view shows it.
 */
public final class AccountViewTest {

	private ApplicationContext app;
	private LoanAccount home, car;
	private AccountPanel panel;
	private LoanAccountView view;
	private JFrame frame;

	@Before
	public void setUp() throws Exception {
		// Pointing loanaccounts.settings at a temporary file makes UserSettings read and save
		// there instead of under the user's home folder.
		File settings = File.createTempFile("view", ".properties");
		settings.deleteOnExit();
		System.setProperty("loanaccounts.settings", settings.getPath());
		app = new ApplicationContext(new UserSettings());
		// Selection is cleared here and again in tearDown so each test starts with no active
		// account.
		AccountSelector.select(null);
		home = loan("Home", 300000, "01/01/2020", 25);
		LoanStatement s = new LoanStatement();
		s.setStartDateMs(date("01/01/2020"));
		s.setEndDateMs(date("31/01/2020"));
		s.setOpeningBalance(300000);
		s.addEvent(new AccountEvent(date("15/01/2020"), -2000, "Payment", "1"));
		home.addStatement(s);
		LoanInterestRate r = new LoanInterestRate();
		r.setDateMs(date("01/01/2020"));
		r.setGrossRate(6);
		r.setDiscount(0.5);
		home.addInterestRate(r);
		car = loan("Car", 20000, "01/03/2021", 5);
		AccountData data = new AccountData();
		data.getAccountList().getList().add(home);
		data.getAccountList().getList().add(car);
		app.register("PROP_51_LACCL_DMC_NM", new AccountBeanImpl(data));
		panel = new AccountPanel(app);
		app.register("PROP_AP_AP", panel);
		view = new LoanAccountView(app, null);
		frame = new JFrame();
		frame.getContentPane().add(new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, panel, view));
		frame.pack();
	}

	@After
	public void tearDown() {
		frame.dispose();
		AccountSelector.select(null);
	}

	/** Selecting a row shows that account in every section; an account without statements shows its opening figures. */
	@Test
	public void selectionShowsEachAccount() throws Exception {
		new AccountPanelAction().actionPerformed(null);
		assertEquals("Home", panel.getTable().getValueAt(0, 0));
		assertEquals(home, AccountSelector.getActiveAccount());
		assertEquals("Home", ((JLabel) get(section(0), "nameLabel")).getText());
		// Home's 300000 opening balance less the 2000 payment gives 298,000.00, and the 6 gross
		// rate less the 0.5 discount gives 5.50.
		assertEquals("298,000.00", text(1, "currentBalanceField"));
		assertEquals("31/01/2020", text(1, "balanceDateField"));
		assertEquals("5.50", text(1, "interestRateField"));
		assertTrue(text(1, "remainingTermField").endsWith(" (Years)"));
		assertEquals("1", text(1, "statementsField"));
		assertEquals("1", text(1, "transactionsField"));
		assertEquals("1", text(1, "rateChangesField"));
		// The expected payment is the level-payment formula P*i/(1-(1+i)^-n), with P = 298000, a
		// monthly rate i of 5.5%/12, and n the remaining term in years times 12, rounded to whole
		// months.
		long n = Math.round(LoanTerms.getRemainingTerm(date("31/01/2020"), date("01/01/2020"), 25) * 12);
		double i = 0.055 / 12;
		assertEquals(298000 * i / (1 - Math.pow(1 + i, -n)), payment(), 0.005);

		panel.getTable().setRowSelectionInterval(1, 1);
		assertEquals(car, AccountSelector.getActiveAccount());
		assertEquals("Car", ((JLabel) get(section(0), "nameLabel")).getText());
		// Car has no statement, so the balance and date are its opening 20000 and start date, and
		// with no rate its rate shows 0.00.
		assertEquals("20,000.00", text(1, "currentBalanceField"));
		assertEquals("01/03/2021", text(1, "balanceDateField"));
		assertEquals("0.00", text(1, "interestRateField"));
		String[] counts = {"statementsField", "transactionsField", "rateChangesField"};
		for (int k = 0; k < counts.length; k++) {
			// Each count of the statement-less account is expected to be 0 and shown in red.
			JTextField f = (JTextField) get(section(1), counts[k]);
			assertEquals("0", f.getText());
			assertEquals(Color.red, f.getForeground());
		}
		// a zero rate divides the balance evenly over the 60 months left
		assertEquals(333.33, payment(), 0.005);

		// Going back to Home checks that the red is cleared, not kept from the previous account.
		panel.getTable().setRowSelectionInterval(0, 0);
		JTextField f = (JTextField) get(section(1), "statementsField");
		assertTrue(!Color.red.equals(f.getForeground()));
	}

	/** A change to the account shows in the view. */
	@Test
	public void viewFollowsAccountChanges() throws Exception {
		AccountSelector.select(car);
		LoanInterestRate r = new LoanInterestRate();
		r.setDateMs(date("01/01/2021"));
		r.setGrossRate(4);
		car.addInterestRate(r);
		// The rate list's monitor is notified by hand after the add; the view is then expected to
		// show the new 4.00 rate and one rate change.
		car.getInterestRateList().getMonitor().notifyChanged();
		assertEquals("4.00", text(1, "interestRateField"));
		assertEquals("1", text(1, "rateChangesField"));
	}

	/** The picker's header names the account selected in the main window. */
	@Test
	public void pickerNamesSelectedAccount() throws Exception {
		AccountSelector.select(car);
		final String[] header = new String[1];
		// setVisible on the modal picker blocks this thread, so a repeating 300 ms Swing timer
		// finds the showing picker, records its header label and disposes it, which lets
		// setVisible return. The one-element array lets the anonymous listener hand the text back.
		Timer t = new Timer(300, new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				Window[] w = Window.getWindows();
				for (int k = 0; k < w.length; k++) {
					if (w[k] instanceof AccountPickerDialog && w[k].isShowing()) {
						header[0] = find((Container) w[k], "Account: ");
						w[k].dispose();
					}
				}
			}
		});
		t.start();
		new AccountPickerDialog(app, frame).setVisible(true);
		t.stop();
		assertEquals("Account: Car", header[0]);
	}

	/**
	 * Depth-first search for the first label whose text starts with PREFIX, or null;
	 * String.valueOf turns a null text into "null" so startsWith never throws.
	 */
	private static String find(Container c, String prefix) {
		Component[] cs = c.getComponents();
		for (int k = 0; k < cs.length; k++) {
			if (cs[k] instanceof JLabel && String.valueOf(((JLabel) cs[k]).getText()).startsWith(prefix)) {
				return ((JLabel) cs[k]).getText();
			}
			if (cs[k] instanceof Container) {
				String s = find((Container) cs[k], prefix);
				if (s != null) return s;
			}
		}
		return null;
	}

	private double payment() throws Exception {
		return ((Double) ((LoanPanel) section(2)).paymentField.values[0]).doubleValue();
	}

	private String text(int section, String field) throws Exception {
		return ((JTextField) get(section(section), field)).getText();
	}

	private Object section(int i) throws Exception {
		return ((Object[]) get(view, "sections"))[i];
	}

	/**
	 * getDeclaredField sees only fields declared on the object's own class, not inherited ones;
	 * setAccessible opens private fields.
	 */
	private static Object get(Object o, String name) throws Exception {
		Field f = o.getClass().getDeclaredField(name);
		f.setAccessible(true);
		return f.get(o);
	}

	private static long date(String s) throws Exception {
		return ApplicationContext.parseDate(s).getTime();
	}

	/**
	 * The account has no statements or rates; the term is in years, so Car's 5 gives the 60 months
	 * used above.
	 */
	private static LoanAccount loan(String name, double balance, String start, double term) throws Exception {
		LoanAccount a = new LoanAccount();
		a.setName(name);
		a.setOpeningBalance(balance);
		a.setStartDateMs(date(start));
		a.setLoanTerm(term);
		return a;
	}
}
