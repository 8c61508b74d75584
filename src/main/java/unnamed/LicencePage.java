package unnamed;

import java.awt.Color;
import java.awt.GridBagConstraints;

import javax.swing.JCheckBox;

/**
 * The licence page: the licence text and the box that accepts it.
 */
public final class LicencePage extends HtmlPage {

	private JCheckBox acceptBox = new JCheckBox(ApplicationContext.getText("licence.accept"));

	/**
	 * @param resources the application context
	 * @param host the dialog host
	 * @param scrolled true to show the page in a scroll pane
	 */
	public LicencePage(ApplicationContext resources, DialogHost host, boolean scrolled) {
		super(resources, host, scrolled);
		acceptBox.setBackground(Color.white);
		acceptBox.addActionListener(new PanelActionListener(this));
		c.gridy = 1;
		c.weighty = 0;
		c.fill = GridBagConstraints.NONE;
		add(acceptBox);
	}

	/** @return whether the licence is accepted */
	public final boolean isAccepted() {
		return acceptBox.isSelected();
	}
}
