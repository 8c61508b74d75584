package unnamed;

import java.awt.Color;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * Clears the registration dialog's placeholder text when its code area gains focus.
 */
final class CodeFocusListener extends FocusAdapter {

	private AccountLinkDialog dialog;

	CodeFocusListener(AccountLinkDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void focusGained(FocusEvent e) {
		if (dialog.codeArea.isEditable() && dialog.codeArea.getText().equals(dialog.message)) {
			dialog.codeArea.setText("");
			dialog.codeArea.setForeground(Color.black);
		}
	}
}
