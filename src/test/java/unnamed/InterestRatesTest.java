/*
 * Drives the interest rate actions of a running program through their dialogs. setUp writes two
 * loans to a file, starts the program on it, takes the loaded accounts back and starts a 50 ms
 * timer that calls answer. answer gives each option pane and each BaseDialog one tick to show and
 * then acts on it: panes have their message recorded and are answered Yes, dialogs get the next
 * queued texts typed in and are OKed, or are cancelled once the queue is empty. Tests queue their
 * inputs before calling run, which blocks until the action and its dialogs are done.
 */
package unnamed;

import static org.junit.Assert.*;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Vector;

import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import lnn.data.account.AccountBeanImpl;
import lnn.data.account.AccountData;
import lnn.data.account.LoanAccount;
import lnn.data.account.LoanInterestRate;
import lnn.data.account.LoanStatement;

/** Rates added, refused and copied through the rate panel's toolbar actions. */
public class InterestRatesTest implements ActionListener {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();
	/**
	 * A Vector, since the tests read what the timer callbacks add.
	 */
	static List messages = new Vector();
	/** Texts typed into each dialog (null: left); none left: Cancel. */
	static LinkedList inputs = new LinkedList();
	/**
	 * Optional hook run against each dialog before its fields are filled.
	 */
	static ActionListener prepare;
	/**
	 * Set while a dialog is being answered: onOpen or onCancel can run a modal loop in which the
	 * timer fires again, and the flag stops that nested call from answering other dialogs.
	 */
	static boolean busy;
	/** Answered a tick after it shows. */
	static Object seen;
	Timer timer;
	MainFrame frame;
	LoanAccount home, other;

	/**
	 * Adds a rate dated the first of MONTH in 2024.
	 */
	static void rate(LoanAccount a, int month, double gross) {
		LoanInterestRate r = new LoanInterestRate();
		r.setDateMs(CategoriesTest.day(2024, month, 1));
		r.setGrossRate(gross);
		a.addInterestRate(r);
	}

	/**
	 * Depth first; components matching TYPE are collected but not searched further.
	 */
	static List find(Container c, Class type, List out) {
		Component[] k = c.getComponents();
		for (int i = 0; i < k.length; i++) {
			if (type.isInstance(k[i])) out.add(k[i]);
			else if (k[i] instanceof Container) find((Container) k[i], type, out);
		}
		return out;
	}

	static void answer() {
		Window[] ws = Window.getWindows();
		for (int i = 0; i < ws.length; i++) {
			List op = find(ws[i], JOptionPane.class, new ArrayList());
			if (ws[i].isShowing() && !op.isEmpty()) {
				JOptionPane p = (JOptionPane) op.get(0);
				// First sight only stores the pane; the next tick finds it again and answers, so
				// each message gets one tick to appear.
				if (seen == p) {
					messages.add(String.valueOf(p.getMessage()));
					p.setValue(Integer.valueOf(JOptionPane.YES_OPTION));
				}
				seen = p;
				// While any pane shows, no dialog is handled.
				return;
			}
		}
		for (int i = 0; i < ws.length && !busy; i++) {
			if (!ws[i].isShowing() || !(ws[i] instanceof BaseDialog)) continue;
			BaseDialog d = (BaseDialog) ws[i];
			// Stores D and returns when it was not the dialog seen last, so a dialog is acted on
			// only on its second tick.
			if (seen != (seen = d)) return;
			busy = true;
			if (inputs.isEmpty()) d.onCancel();
			else {
				if (prepare != null) prepare.actionPerformed(new ActionEvent(d, 0, ""));
				String[] in = (String[]) inputs.removeFirst();
				List fields = find(d, JTextField.class, new ArrayList());
				// Entry f goes to the f-th text field in search order; null entries leave that
				// field's text as it is.
				for (int f = 0; f < in.length; f++) if (in[f] != null) ((JTextField) fields.get(f)).setText(in[f]);
				d.onOpen();
			}
			busy = false;
		}
	}

	public void actionPerformed(ActionEvent e) {
		answer();
	}

	@Before
	public void setUp() throws Exception {
		AccountData data = new AccountData();
		(home = new LoanAccount()).setName("Home");
		rate(home, 1, 5);
		LoanStatement s = new LoanStatement();
		s.setStartDateMs(CategoriesTest.day(2024, 1, 1));
		s.setEndDateMs(CategoriesTest.day(2024, 3, 31));
		s.setOpeningBalance(100000);
		home.addStatement(s);
		(other = new LoanAccount()).setName("Other");
		// Other gets rates of 5, 6 and 7 on the first of January, February and March.
		for (int m = 1; m <= 3; m++) rate(other, m, 4 + m);
		List list = data.getAccountList().getList();
		list.add(home);
		list.add(other);
		File file = tmp.newFile("a.xml");
		Main.write(data, file);
		frame = StartTest.start(file, new File(tmp.getRoot(), "u.properties"));
		// The program works on what it read from the file, so the test swaps its references for
		// the loaded accounts.
		list = ((AccountBeanImpl) ApplicationContext.getInstance().get("PROP_51_LACCL_DMC_NM")).getData().getAccountList().getList();
		home = (LoanAccount) list.get(0);
		other = (LoanAccount) list.get(1);
		AccountSelector.select(home);
		messages.clear();
		timer = new Timer(50, this);
		// Without coalescing, ticks that fall due while the event thread is busy are all
		// delivered.
		timer.setCoalesce(false);
		timer.start();
	}

	@After
	public void tearDown() throws Exception {
		timer.stop();
		inputs.clear();
		StartTest.close(frame);
	}

	/** Runs an action (or the account action of a key) on the event thread. */
	static void run(final Object action) throws Exception {
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				((ActionListener) (action instanceof String ? ((AccountProperties) ApplicationContext.getInstance()
						.get("PROP_MSCA_LAMS")).getAction((String) action) : action)).actionPerformed(null);
			}
		});
	}

	/** Refused: empty date, duplicate date, penalty rate with no amount; stored: 6.5 less 0.5. */
	@Test
	public void addRefusesThenStoresRate() throws Exception {
		double before = home.getLastStatement().getClosingBalance();
		// Refused in turn: an empty date, then 01/01/2024, which home already has a rate on.
		inputs.add(new String[] {""});
		inputs.add(new String[] {"01/01/2024", "6.5"});
		// A penalty value with its last field left empty gets the third refusal.
		inputs.add(new String[] {"01/02/2024", "6.5", "0.5", null, "7", ""});
		// Keeps the earlier texts and only blanks the last two fields, so the rate of 01/02/2024
		// can be stored.
		inputs.add(new String[] {null, null, null, null, "", ""});
		run("LAMS_LIR_add");
		String[] keys = {"missing.date", "duplicate.date", "missing.penalty.balance"};
		for (int i = 0; i < 3; i++) assertEquals(ApplicationContext.getText("lnn.7", "dlg." + keys[i]), messages.get(i));
		assertEquals(2, home.getNumOfInterestRates());
		assertEquals("6.00", ((TablePanelHost) ApplicationContext.getInstance().get("PROP_LIRP_LIRP")).getTableModel().getValueAt(1, 3));
		// From February the rate is 6 instead of 5, so the statement to 31 March closes higher.
		assertTrue(home.getLastStatement().getClosingBalance() > before);
	}

	@Test
	public void copyListsTheRateNotCopied() throws Exception {
		// One empty entry OKs the copy dialog without typing anything.
		inputs.add(new String[0]);
		run("LAMS_LIR_copy");
		// Of other's three dates only the one home already has is left out, giving home three
		// rates, and that rate is listed in the one message.
		assertEquals(3, home.getNumOfInterestRates());
		assertEquals(1, messages.size());
		assertTrue(messages.get(0).toString().indexOf("01/01/2024 &nbsp; 5.00") > 0);
	}
}
