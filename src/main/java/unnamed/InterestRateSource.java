package unnamed;

import java.util.Iterator;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import lnn.data.account.LoanAccount;
import lnn.data.account.StatementUtil;

/**
 * Follows the active account's rates and statements for the statement panel: on each change the
 * rates are applied to the statements again and the table shows the new figures.
 */
final class InterestRateSource implements SelectionListener, Observer {

	private final ApplicationContext app;
	private final LoanStatementPanel panel;
	private LoanAccount account;
	/** Kept for as long as the panel lives: AccountSelector holds its selectors weakly. */
	private AccountSelector selector;

	InterestRateSource(ApplicationContext app, LoanStatementPanel panel) {
		this.app = app;
		this.panel = panel;
	}

	/** Starts following the panel's selection and the active account. */
	final void load() {
		panel.addSelectionListener();
		selector = new AccountSelector(app, this);
		selector.init();
	}

	public final void createObserver() {
	}

	public final void addObserver(AccountBean bean) {
		LoanAccount a = (LoanAccount)bean;
		a.getInterestRateList().getMonitor().addObserver(this);
		a.getStatementList().getMonitor().addObserver(this);
	}

	public final void removeObserver(AccountBean bean) {
		LoanAccount a = (LoanAccount)bean;
		a.getInterestRateList().getMonitor().deleteObserver(this);
		a.getStatementList().getMonitor().deleteObserver(this);
	}

	public final void refreshForAccount(AccountBean bean) {
		account = (LoanAccount)bean;
	}

	/** Applies the rates again and redraws the statements. */
	public final void update(Observable o, Object arg) {
		if (account == null) return;
		List statements = account.getStatementList().getList();
		StatementUtil.synchronize(account.getInterestRateList().getList(), statements);
		Iterator i = statements.iterator();
		while (i.hasNext()) {
			panel.onStatementChanged((StatementEvents)i.next());
		}
		StatementModel.getInstance(app.config).fireChanged();
	}
}
