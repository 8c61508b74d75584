package unnamed;

import java.awt.BorderLayout;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

import lnn.data.account.AccountBeanImpl;
import lnn.data.account.LoanAccount;

/**
 * The offset part of the account dialog: an account, the loan it offsets (or none), and the
 * table of the accounts with their links. applyLink makes the chosen link.
 */
public final class OffsetPanel extends JPanel implements OffsetSelector {

	/** The accounts. */
	JComboBox accountCombo;

	/** "None" and the loans that the chosen account can offset. */
	JComboBox loanCombo = new JComboBox();

	/** The table of the accounts. */
	InterestOffsetTablePanel tablePanel;

	private List accounts;

	/**
	 * @param app the application context
	 * @param account the account chosen first
	 */
	public OffsetPanel(final ApplicationContext app, final LoanAccount account) {
		super(new BorderLayout(0, 5));
		setBorder(BorderFactory.createCompoundBorder(
				BorderFactory.createTitledBorder(ApplicationContext.getText("lnn.1", "offset.title")),
				BorderFactory.createEmptyBorder(0, 10, 5, 10)));
		AccountBeanImpl data = (AccountBeanImpl) app.get("PROP_51_LACCL_DMC_NM");
		accounts = data.getData().getAccountList().getList();
		accountCombo = new JComboBox(new Vector(accounts));
		accountCombo.setSelectedItem(account);
		selectAccount(account);
		accountCombo.addActionListener(new AccountSelectListener(this));
		loanCombo.addMouseListener(new NoLoansMouseListener(this));
		for (int i = 0; i < loanCombo.getComponentCount(); i++) {
			loanCombo.getComponent(i).addMouseListener(new NoLoansMouseListener(this));
		}
		FormPanel form = new FormPanel();
		form.setIntro(new JLabel(Branding.htmlPrefix() + ApplicationContext.getText("lnn.1", "offset.intro")));
		form.addRow(ApplicationContext.getText("lnn.1", "offset.account"), accountCombo);
		form.addRow(ApplicationContext.getText("lnn.1", "offset.loan"), loanCombo);
		add(form, BorderLayout.NORTH);
		tablePanel = new InterestOffsetTablePanel(app, 1.0, this);
		add(tablePanel, BorderLayout.CENTER);
	}

	/** Lists "none" and the loans the account can offset, and selects its current loan. */
	final void selectAccount(final LoanAccount account) {
		loanCombo.removeAllItems();
		loanCombo.addItem(ApplicationContext.getText("lnn.1", "offset.none"));
		for (Iterator i = accounts.iterator(); account != null && account.getOffsetAccount() == null && i.hasNext();) {
			LoanAccount loan = (LoanAccount) i.next();
			if (loan != account && !loan.isOffsetAccount()) loanCombo.addItem(loan);
		}
		if (account != null && account.getOffsetMasterAccount() != null) loanCombo.setSelectedItem(account.getOffsetMasterAccount());
	}

	/** Chooses the account selected in the table. */
	@Override
	public final void setAccount(final AccountBean account) {
		if (account != null && account != accountCombo.getSelectedItem()) accountCombo.setSelectedItem(account);
	}

	/** Links the chosen account as offset account of the chosen loan, or unlinks it for none. */
	public final void applyLink() {
		LoanAccount account = (LoanAccount) accountCombo.getSelectedItem();
		Object item = loanCombo.getSelectedItem();
		LoanAccount loan = item instanceof LoanAccount ? (LoanAccount) item : null;
		LoanAccount old = account == null ? null : account.getOffsetMasterAccount();
		if (account == null || old == loan) return;
		account.setOffsetMasterAccount(loan);
		account.getMonitor().notifyChanged();
		if (old != null) old.getMonitor().notifyChanged();
		if (loan != null) loan.getMonitor().notifyChanged();
	}
}
