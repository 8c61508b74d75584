package unnamed;

import java.util.Hashtable;

import javax.swing.Action;

/**
 * The main window's actions, by name.
 */
public final class ActionRegistry {

	/** Actions by name. */
	private final Hashtable actions = new Hashtable();

	/** Registers ACTION under NAME. */
	public final void register(String name, Action action) {
		actions.put(name, action);
	}

	/** Returns the action registered under NAME, or null. */
	public final Action getAction(String name) {
		return (Action) actions.get(name);
	}

	/**
	 * Sets whether an action is enabled and visible; the menu items of the
	 * action follow its "visible" value.
	 */
	public final void setActionState(Action action, boolean enabled, boolean visible) {
		action.setEnabled(enabled);
		action.putValue("visible", Boolean.valueOf(visible));
	}
}
