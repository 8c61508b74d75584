package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import lnn.data.account.LoanAccount;

/** Account selection listener. */
final class AccountSelectListener implements ActionListener {

	private OffsetPanel owner;

	AccountSelectListener(final OffsetPanel owner) {
		this.owner = owner;
	}

	/** Passes the selected account to the panel. */
	@Override
	public final void actionPerformed(final ActionEvent ev) {
		//handle selection
		owner.selectAccount((LoanAccount) owner.accountCombo.getSelectedItem());
	}
}
