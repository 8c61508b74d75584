package unnamed;

import java.util.Observable;
import java.util.Observer;

/**
 * Updates the interest rate panel's title when the account's name changes.
 */
final class AccountNameObserver implements Observer {

	private LoanInterestRatePanel panel;

	/**
	 * @param panel the panel whose title follows the name
	 */
	AccountNameObserver(final LoanInterestRatePanel panel) {
		this.panel = panel;
	}

	@Override
	public final void update(final Observable o, final Object arg) {
		panel.updateTitle();
	}
}
