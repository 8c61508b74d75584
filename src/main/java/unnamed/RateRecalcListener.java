package unnamed;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

/**
 * Recalculates the interest rate dialog's rate when the gross rate or discount loses focus.
 */
final class RateRecalcListener implements FocusListener {

	private LoanInterestRateDialog dialog;

	/**
	 * @param dialog the dialog whose rate follows its gross rate and discount
	 */
	RateRecalcListener(final LoanInterestRateDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void focusGained(final FocusEvent e) {
	}

	@Override
	public final void focusLost(final FocusEvent e) {
		dialog.recalculateRate();
	}
}
