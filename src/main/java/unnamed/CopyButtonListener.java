package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Copy button of IntroCopyDialog: copies its address and says so.
 */
final class CopyButtonListener implements ActionListener {

	private IntroCopyDialog dialog;

	CopyButtonListener(IntroCopyDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void actionPerformed(ActionEvent e) {
		dialog.copyAndNotify();
	}
}
