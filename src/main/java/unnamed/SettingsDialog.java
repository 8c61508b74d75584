package unnamed;

import java.awt.Frame;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JPanel;

/**
 * The settings dialog: a checkbox that switches the Tax Plan window's menu
 * item (user setting user.fsa.enabled); the setting is saved at once.
 */
public final class SettingsDialog extends BaseDialog {

	/** The checkbox. */
	final JCheckBox fsaBox;

	/**
	 * @param app the application context
	 * @param frame the owner
	 */
	public SettingsDialog(ApplicationContext app, Frame frame) {
		super(app, frame, ApplicationContext.getString("app.main", "settings.title"));
		fsaBox = new JCheckBox(ApplicationContext.getString("app.main", "settings.fsa"),
				app.config.getBoolean(FsaPropertyListener.KEY));
		fsaBox.addActionListener(new CheckBoxListener(this, fsaBox));
		JPanel panel = new JPanel();
		panel.setBorder(BorderFactory.createEmptyBorder(10, 10, 0, 10));
		panel.add(fsaBox);
		setContentPane(panel);
	}

	/** Stores the checkbox state in the user settings and saves them. */
	final void applySelection(boolean selected) {
		appContext.config.setProperty(FsaPropertyListener.KEY, Boolean.valueOf(selected));
		appContext.config.save();
	}
}
