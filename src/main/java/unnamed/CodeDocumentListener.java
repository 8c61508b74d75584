package unnamed;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * Enables the registration dialog's retry button once a code is typed in its code area.
 */
final class CodeDocumentListener implements DocumentListener {

	private AccountLinkDialog dialog;

	CodeDocumentListener(AccountLinkDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void insertUpdate(DocumentEvent e) {
		update();
	}

	@Override
	public final void removeUpdate(DocumentEvent e) {
		update();
	}

	@Override
	public final void changedUpdate(DocumentEvent e) {
		update();
	}

	private void update() {
		String text = dialog.codeArea.getText().trim();
		dialog.retryButton.setEnabled(text.length() > 0 && !text.equals(dialog.message.trim()));
	}
}
