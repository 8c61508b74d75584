package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * A click on the transaction count shows the statements that hold them.
 */
final class TransactionsClickListener extends MouseAdapter {

	private final LoanAccountView view;

	/**
	 * @param panel the summary panel clicked in
	 * @param view the view that holds it
	 */
	TransactionsClickListener(final LoanSummaryPanel panel, final LoanAccountView view) {
		this.view = view;
	}

	@Override
	public final void mouseClicked(final MouseEvent e) {
		view.showPanel("PROP_LSP_LSP");
	}
}
