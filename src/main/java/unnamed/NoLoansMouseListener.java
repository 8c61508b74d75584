package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JOptionPane;

final class NoLoansMouseListener extends MouseAdapter {

	private OffsetPanel owner;

	/**
	 * Shows a notice instead of the popup when there are fewer than two
	 * items in the loan list.
	 */
	NoLoansMouseListener(final OffsetPanel owner) {
		super();
		this.owner = owner;
	}

	@Override
	public final void mousePressed(final MouseEvent ev) {
		if (owner.loanCombo.isEnabled() && owner.loanCombo.getItemCount() < 2) {
			//alert
			JOptionPane.showMessageDialog(
					owner,
					Branding.htmlPrefix() + ApplicationContext.getString("lnn.1", "dlg.offset.link.no.loans"),
					ApplicationContext.getString("lnn.1", "dlg.offset.link.no.loans.title"),
					JOptionPane.INFORMATION_MESSAGE
			);
			//close the popup
			owner.loanCombo.hidePopup();
		}
	}
}
