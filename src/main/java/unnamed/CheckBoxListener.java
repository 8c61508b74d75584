/*
 * Forwards each click on one checkbox to the settings dialog, passing the box's selected state
 * read at the moment of the event.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBox;

/**
 * Convenience class to handle form checkbox selection.
 */
final class CheckBoxListener implements ActionListener {

	private JCheckBox checkBox;
	private SettingsDialog outer;

	CheckBoxListener(final SettingsDialog outer, final JCheckBox checkBox) {
		this.outer = outer;
		this.checkBox = checkBox;
	}

	@Override
	public final void actionPerformed(final ActionEvent ev) {
		outer.applySelection(checkBox.isSelected());
	}
}
