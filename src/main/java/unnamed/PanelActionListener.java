package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Tells a page's dialog host that an option on the page changed, so that its buttons
 * follow what the host now allows.
 */
final class PanelActionListener implements ActionListener {

	private FormPanel panel;

	PanelActionListener(FormPanel panel) {
		this.panel = panel;
	}

	@Override
	public final void actionPerformed(ActionEvent e) {
		if (panel.owner != null) {
			panel.owner.refreshButtons();
		}
	}
}
