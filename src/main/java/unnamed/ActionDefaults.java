package unnamed;

/**
 * The default state of the main window's actions.
 */
final class ActionDefaults {

	/** Actions are enabled by default. */
	static final boolean ENABLED = true;

	/** Actions are visible by default. */
	static final boolean VISIBLE = true;

	private ActionDefaults() {
	}
}
