package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * A click on the remaining term opens the account dialog of the active account.
 */
final class LoanTermClickListener extends MouseAdapter {

	private final LoanAccountView view;

	/**
	 * @param panel the summary panel clicked in, or null
	 * @param view the view that holds it
	 */
	LoanTermClickListener(final LoanSummaryPanel panel, final LoanAccountView view) {
		this.view = view;
	}

	@Override
	public final void mouseClicked(final MouseEvent e) {
		((LoanInterestRatePanel) view.app.lookup("LTCL mC", "PROP_LIRP_LIRP")).editAccount();
	}
}
