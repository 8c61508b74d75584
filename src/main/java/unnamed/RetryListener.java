package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Checks the code typed in the registration dialog: a marked code first, else the
 * registration text; closes the dialog when the registration is complete.
 */
final class RetryListener implements ActionListener {

	private AccountLinkDialog dialog;

	RetryListener(AccountLinkDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void actionPerformed(ActionEvent e) {
		if (!dialog.checkMarkedCode() && dialog.commitCode()) {
			dialog.dispose();
		}
	}
}
