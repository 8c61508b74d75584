package unnamed;

import java.util.Observable;
import java.util.Observer;

/**
 * Updates the statement panel's header when the account's name changes.
 */
final class AccountChangeListener implements Observer {

	private final LoanStatementPanel panel;

	AccountChangeListener(LoanStatementPanel panel) {
		this.panel = panel;
	}

	@Override
	public final void update(Observable o, Object arg) {
		panel.refreshHeader();
	}
}
