package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Turns the registration dialog to entering a code (state aU) and shows it so.
 */
final class EditListener implements ActionListener {

	private AccountLinkDialog dialog;

	EditListener(AccountLinkDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void actionPerformed(ActionEvent e) {
		dialog.setState("aU");
		dialog.show();
	}
}
