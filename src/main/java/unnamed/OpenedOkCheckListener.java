/*
 * Keeps an application setting in step with a checkbox: each click stores, for the dialog's
 * context, whether opening failed.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBox;

/**
 * Checkbox of IntroCopyDialog: records whether opening the address worked.
 */
final class OpenedOkCheckListener implements ActionListener {

	private IntroCopyDialog dialog;
	private JCheckBox box;

	OpenedOkCheckListener(IntroCopyDialog dialog, JCheckBox box) {
		this.dialog = dialog;
		this.box = box;
	}

	@Override
	public final void actionPerformed(ActionEvent e) {
		// An unchecked box records a failure, so the stored flag is the inverse of the selection.
		UrlOpener.setOpenFailed(dialog.context, !box.isSelected());
	}
}
