package unnamed;

/**
 * The registration service of the dialogs: the main frame's actions, and the notice
 * that the trial has expired. Registered as PROP_MS_AMS.
 */
public final class LinkModel {

	/** Key in LinkState's store recording that the user was told the trial expired. */
	static final String EXPIRED = "trial.expired";

	private ApplicationContext app;

	/**
	 * @param app the application context
	 */
	public LinkModel(ApplicationContext app) {
		this.app = app;
	}

	/** @return the main frame's actions */
	public final ActionRegistry getActions() {
		return ((MainFrame) app.lookup("LM.gA", "PROP_FRM_AF")).actions;
	}

	/** Records in LinkState's store that the trial expired and the user was told. */
	public final void notifyExpired() {
		LinkState.STORE.putBoolean(EXPIRED, true);
		LinkState.save();
	}
}
