package unnamed;

import java.awt.Component;

import javax.swing.JOptionPane;

/**
 * Message boxes of the dialogs.
 */
final class MessageBoxes {

	private MessageBoxes() {
	}

	/**
	 * Shows a message over a component, then gives the focus back to another.
	 *
	 * @param parent the component the message shows over
	 * @param title the title
	 * @param text the message
	 * @param focus the component that gets the focus after
	 */
	static void showMessage(Component parent, String title, String text, Component focus) {
		JOptionPane.showMessageDialog(parent, Branding.htmlPrefix() + text, title, JOptionPane.INFORMATION_MESSAGE);
		if (focus != null) {
			focus.requestFocusInWindow();
		}
	}
}
