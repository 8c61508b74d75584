package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * A click on the balance date shows the statements it comes from.
 */
final class BalanceDateClickListener extends MouseAdapter {

	private final LoanAccountView view;

	/**
	 * @param panel the summary panel clicked in
	 * @param view the view that holds it
	 */
	BalanceDateClickListener(final LoanSummaryPanel panel, final LoanAccountView view) {
		this.view = view;
	}

	@Override
	public final void mouseClicked(final MouseEvent e) {
		view.showPanel("PROP_LSP_LSP");
	}
}
