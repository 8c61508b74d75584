package unnamed;

import java.util.Observable;

/**
 * Tells its observers (StatementObserver) when statements change, so that their tables sort
 * again. One per user settings.
 */
public final class StatementModel extends Observable {

	private static StatementModel instance;
	private final UserSettings config;

	private StatementModel(UserSettings config) {
		this.config = config;
	}

	/**
	 * @param config the user settings
	 * @return the statement model of the settings
	 */
	public static final synchronized StatementModel getInstance(UserSettings config) {
		if (instance == null || instance.config != config) {
			instance = new StatementModel(config);
		}
		return instance;
	}

	/** Tells the observers that statements changed. */
	public final void fireChanged() {
		setChanged();
		notifyObservers();
	}
}
