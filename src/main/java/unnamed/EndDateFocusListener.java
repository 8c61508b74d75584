package unnamed;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * Shows the new period's start when the split dialog's end date loses the focus.
 */
final class EndDateFocusListener extends FocusAdapter {

	private final SplitPeriodDialog dialog;

	EndDateFocusListener(SplitPeriodDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void focusLost(FocusEvent e) {
		SplitPeriodDialog.updateNewStartDate(dialog);
	}
}
