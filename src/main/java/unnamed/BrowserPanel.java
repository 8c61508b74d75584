package unnamed;

import java.awt.BorderLayout;
import java.awt.Color;

import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Panel showing the purchase address that the browser opens.
 */
final class BrowserPanel extends JPanel {

	BrowserPanel() {
		super(new BorderLayout());
		JLabel address = new JLabel(ApplicationContext.getInstance().getProperty(UrlOpener.ADDRESS));
		address.setForeground(Color.blue);
		add(address, BorderLayout.CENTER);
	}
}
