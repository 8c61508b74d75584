package unnamed;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JToolBar;

/**
 * The top of a statement or rate panel: its header above its toolbar.
 */
final class StatementToolBarPanel extends JPanel {

	/**
	 * @param header the header label
	 * @param toolbar the toolbar
	 */
	StatementToolBarPanel(JLabel header, JToolBar toolbar) {
		super(new BorderLayout());
		header.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
		toolbar.setFloatable(false);
		add(header, BorderLayout.NORTH);
		add(toolbar, BorderLayout.CENTER);
	}
}
