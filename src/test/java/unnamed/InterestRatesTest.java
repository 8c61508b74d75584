package unnamed;

import static org.junit.Assert.*;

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

/** J5: rates added, refused and copied through the rate panel's toolbar actions. */
public class InterestRatesTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();
	static List messages = new Vector();
	/** Texts typed into each dialog shown (null: left); none left: Cancel. */
	static LinkedList inputs = new LinkedList();
	static ActionListener prepare;
	static boolean busy;
	Timer timer;
	MainFrame frame;
	LoanAccount home, other;
	LoanStatement jan;

	static LoanInterestRate rate(LoanAccount a, int month, double gross) {
		LoanInterestRate r = new LoanInterestRate();
		r.setDateMs(CategoriesTest.day(2024, month, 1));
		r.setGrossRate(gross);
		a.addInterestRate(r);
		return r;
	}

	static List find(Container c, Class type, List out) {
		for (int i = 0; i < c.getComponentCount(); i++) {
			if (type.isInstance(c.getComponent(i))) out.add(c.getComponent(i));
			else if (c.getComponent(i) instanceof Container) find((Container) c.getComponent(i), type, out);
		}
		return out;
	}

	static void answer() {
		Window[] ws = Window.getWindows();
		for (int i = 0; i < ws.length; i++) {
			List op = ws[i].isShowing() ? find(ws[i], JOptionPane.class, new ArrayList()) : new ArrayList();
			if (!op.isEmpty()) {
				messages.add(String.valueOf(((JOptionPane) op.get(0)).getMessage()));
				((JOptionPane) op.get(0)).setValue(Integer.valueOf(JOptionPane.YES_OPTION));
				return;
			}
		}
		for (int i = 0; i < ws.length && !busy; i++) {
			if (!ws[i].isShowing() || !(ws[i] instanceof BaseDialog)) continue;
			BaseDialog d = (BaseDialog) ws[i];
			busy = true;
			if (inputs.isEmpty()) d.onCancel();
			else {
				if (prepare != null) prepare.actionPerformed(new ActionEvent(d, 0, ""));
				String[] in = (String[]) inputs.removeFirst();
				List fields = find(d, JTextField.class, new ArrayList());
				for (int f = 0; f < in.length; f++) if (in[f] != null) ((JTextField) fields.get(f)).setText(in[f]);
				d.onOpen();
			}
			busy = false;
		}
	}

	@Before
	public void setUp() throws Exception {
		AccountData data = new AccountData();
		home = new LoanAccount();
		home.setName("Home");
		rate(home, 1, 5);
		jan = new LoanStatement();
		jan.setStartDateMs(CategoriesTest.day(2024, 1, 1));
		jan.setEndDateMs(CategoriesTest.day(2024, 3, 31));
		jan.setOpeningBalance(100000);
		home.addStatement(jan);
		other = new LoanAccount();
		other.setName("Other");
		for (int m = 1; m <= 3; m++) rate(other, m, 4 + m);
		data.getAccountList().getList().add(home);
		data.getAccountList().getList().add(other);
		File file = tmp.newFile("a.xml");
		Main.write(data, file);
		frame = StartTest.start(file, new File(tmp.getRoot(), "u.properties"));
		List list = ((AccountBeanImpl) ApplicationContext.getInstance().get("PROP_51_LACCL_DMC_NM")).getData().getAccountList().getList();
		home = (LoanAccount) list.get(0);
		other = (LoanAccount) list.get(1);
		jan = (LoanStatement) home.getPeriodList().get(0);
		AccountSelector.select(home);
		messages.clear();
		timer = new Timer(50, new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				answer();
			}
		});
		timer.setCoalesce(false);
		timer.start();
	}

	@After
	public void tearDown() throws Exception {
		timer.stop();
		prepare = null;
		inputs.clear();
		StartTest.close(frame);
	}

	static void run(String action) {
		((AccountProperties) ApplicationContext.getInstance().get("PROP_MSCA_LAMS")).getAction(action).actionPerformed(null);
	}

	/** Refused: empty date, duplicate date, penalty rate with no amount; stored: 6.5 less 0.5. */
	@Test
	public void addRefusesThenStoresRate() throws Exception {
		double before = jan.getClosingBalance();
		inputs.add(new String[] {""});
		inputs.add(new String[] {"01/01/2024", "6.5"});
		inputs.add(new String[] {"01/02/2024", "6.5", "0.5", null, "7", ""});
		inputs.add(new String[] {null, null, null, null, "", ""});
		run("LAMS_LIR_add");
		String[] keys = {"missing.date", "duplicate.date", "missing.penalty.balance"};
		for (int i = 0; i < 3; i++) assertEquals(ApplicationContext.getText("lnn.7", "dlg." + keys[i]), messages.get(i));
		assertEquals(3, messages.size());
		assertEquals(2, home.getNumOfInterestRates());
		LoanInterestRatePanel panel = (LoanInterestRatePanel) ApplicationContext.getInstance().get("PROP_LIRP_LIRP");
		assertEquals("6.00", panel.getTableModel().getValueAt(1, 3));
		assertTrue(jan.getClosingBalance() > before);
	}

	@Test
	public void copyListsTheRateNotCopied() throws Exception {
		inputs.add(new String[0]);
		run("LAMS_LIR_copy");
		assertEquals(3, home.getNumOfInterestRates());
		assertEquals(1, messages.size());
		assertTrue(String.valueOf(messages), String.valueOf(messages).indexOf("01/01/2024 &nbsp; 5.00") > 0);
	}
}
