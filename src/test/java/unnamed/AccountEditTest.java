/*
 * Drives the account dialog through InterestRatesTest's fixture, input list and message list. One
 * test feeds bad then good fields, checks the messages, and checks that the new name reaches the
 * rate panel's title and the account table. The other links an offset account through the dialog,
 * then expects adding a penalty rate to be refused.
 */
package unnamed;

import static org.junit.Assert.*;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** The account dialog renames, refuses bad fields and links an offset account. */
public class AccountEditTest {

	/**
	 * A fresh InterestRatesTest per test supplies the accounts and frame; its temporary folder is
	 * created before its setUp runs and deleted after its tearDown.
	 */
	InterestRatesTest base = new InterestRatesTest();
	List in = InterestRatesTest.inputs, msg = InterestRatesTest.messages;

	@Before
	public void setUp() throws Exception {
		base.tmp.create();
		base.setUp();
	}

	@After
	public void tearDown() throws Exception {
		base.tearDown();
		base.tmp.delete();
	}

	@Test
	public void renameShowsEverywhere() throws Exception {
		// Three passes are queued: an empty name, then the name Cottage with the non-numeric term
		// "ten", then a term of 25. The assertions expect the first two to give the missing-name
		// and invalid-term messages, in that order.
		in.add(new String[] {""});
		in.add(new String[] {"Cottage", null, null, "ten"});
		in.add(new String[] {null, null, null, "25"});
		InterestRatesTest.run(new LoanInterestRateAction());
		assertEquals(ApplicationContext.getText("lnn.1", "dlg.missing.name"), msg.get(0));
		assertEquals(ApplicationContext.getText("lnn.1", "dlg.invalid.loan.term"), msg.get(1));
		assertEquals("Cottage", base.home.getName());
		ApplicationContext app = ApplicationContext.getInstance();
		assertTrue(((LoanInterestRatePanel) app.get("PROP_LIRP_LIRP")).getTitle().endsWith("Cottage"));
		assertEquals("Cottage", String.valueOf(((AccountPanel) app.get("PROP_AP_AP")).getTable().getValueAt(0, 0)));
	}

	@Test
	public void linkedOffsetRefusesPenalty() throws Exception {
		base.other.setOpeningBalance(20000);
		// The listener selects the other account's row and the home loan in the offset panel;
		// prepare is set back to null after the run so the penalty run below does not repeat it.
		InterestRatesTest.prepare = new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				OffsetPanel p = (OffsetPanel) InterestRatesTest.find((LoanAccountDialog) e.getSource(), OffsetPanel.class, new ArrayList()).get(0);
				int row = p.tablePanel.tableData.rows.indexOf(base.other);
				p.tablePanel.getTable().setRowSelectionInterval(row, row);
				p.loanCombo.setSelectedItem(base.home);
			}
		};
		in.add(new String[0]);
		InterestRatesTest.run(new LoanInterestRateAction());
		InterestRatesTest.prepare = null;
		assertSame(base.other, base.home.getOffsetAccount());
		LoanPanel loan = (LoanPanel) InterestRatesTest.find(base.frame, LoanPanel.class, new ArrayList()).get(0);
		// The 20000 opening balance set on the offset account above is what the loan panel's
		// offset field is expected to show.
		assertEquals(20000.0, ((Double) loan.offsetField.values[1]).doubleValue(), 0.001);
		in.add(new String[] {"01/05/2024", "5", "", "", "2", "1000"});
		InterestRatesTest.run("LAMS_LIR_add");
		assertEquals(ApplicationContext.getText("lnn.7", "dlg.penalty.with.offset"), msg.get(0));
	}
}
