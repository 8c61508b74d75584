package unnamed;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JPanel;

public abstract class FormPanel extends JPanel {

	protected DialogHost owner;
	protected GridBagConstraints c;

	public FormPanel(final DialogHost owner) {
		c = new GridBagConstraints();
		this.owner = owner;
		setLayout(new GridBagLayout());
		c.weightx = 1.0;
		c.weighty = 1.0;
		c.fill = GridBagConstraints.NONE;
		c.insets = new Insets(5, 10, 10, 10);
		c.anchor = GridBagConstraints.NORTHWEST;
		c.gridx = 0;
		c.gridy = 0;
	}

	@Override
	public Component add(final Component comp) {
		add(comp, c);
		return comp;
	}

	public abstract void refresh();

}
