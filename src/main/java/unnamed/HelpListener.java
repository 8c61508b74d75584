/*
 * Opens a message box owned by the registration dialog when its help button fires, showing
 * AccountLinkDialog's header followed by the app.20 "h" text, with "h.t" as its title.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

/**
 * Shows the registration dialog's help.
 */
final class HelpListener implements ActionListener {

	private AccountLinkDialog dialog;

	HelpListener(AccountLinkDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void actionPerformed(ActionEvent e) {
		JOptionPane.showMessageDialog(dialog, AccountLinkDialog.header + ApplicationContext.getString("app.20", "h"),
				ApplicationContext.getString("app.20", "h.t"), JOptionPane.INFORMATION_MESSAGE);
	}
}
