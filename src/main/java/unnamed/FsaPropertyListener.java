package unnamed;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.SwingUtilities;

/**
 * Hears changes of the user setting user.fsa.enabled and has FsaToggleTask
 * enable or grey the main frame's MA_FSA action on the event thread.
 */
final class FsaPropertyListener implements PropertyChangeListener {

	/** The setting this listener follows. */
	static final String KEY = "user.fsa.enabled";

	/** The main frame. */
	final MainFrame frame;

	FsaPropertyListener(MainFrame frame) {
		this.frame = frame;
	}

	/** {@inheritDoc} */
	@Override
	public final void propertyChange(PropertyChangeEvent evt) {
		if (KEY.equals(evt.getPropertyName())) {
			SwingUtilities.invokeLater(new FsaToggleTask(this, evt));
		}
	}
}
