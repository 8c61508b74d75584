package unnamed;

import java.util.Date;
import java.util.Properties;
import java.util.prefs.BackingStoreException;
import java.util.prefs.Preferences;

import licence.LicenceServer;

/**
 * The registration and trial state. The trial runs from the first start of the program,
 * recorded once in the user's preferences store (not the user settings), for the product's
 * DefaultCodes.TRIAL_DAYS; once told expired, it stays expired. Codes are
 * checked by the licence server, which refuses them: no code makes this copy registered.
 * Registered as PROP_LK_LK.
 */
public final class LinkState {

	/** The user's store of the trial's record, which the settings option does not redirect. */
	static final Preferences STORE = Preferences.userRoot().node("loanaccounts");

	/** Key of the first start (ms) in the store. */
	static final String FIRST_START = "trial.first.start";

	private ApplicationContext app;

	/** First start (ms); 0 when the record cannot be read. */
	private long firstStart;

	/**
	 * Reads the trial's first start, recording now when this is the first start.
	 *
	 * @param app the application context
	 */
	public LinkState(ApplicationContext app) {
		this.app = app;
		reload();
	}

	/** Reads the first start from the store again, recording now when none is. */
	public final void reload() {
		String s = STORE.get(FIRST_START, null);
		if (s == null) {
			firstStart = System.currentTimeMillis();
			STORE.putLong(FIRST_START, firstStart);
			save();
			return;
		}
		try {
			firstStart = Long.parseLong(s.trim());
		} catch (NumberFormatException e) {
			firstStart = 0;
		}
	}

	/** @return false: the licence server has accepted no code */
	public final boolean isRegistered() {
		return false;
	}

	/** @return false: no registration is complete */
	public final boolean isComplete() {
		return false;
	}

	/** @return true: this copy runs linked to its trial, recorded at the first start */
	public final boolean isConnected() {
		return true;
	}

	/** @return false: the program runs on its own, not as a plug-in */
	public final boolean isPluginMode() {
		return false;
	}

	/** @return false: an expired trial is told, not disabled */
	public final boolean isDisabled() {
		return false;
	}

	/**
	 * Days left of the trial: the trial length less the days since the first start;
	 * negative once expired. A first start more than a day after now, or an expiry recorded in
	 * the store, counts as expired.
	 */
	public final int getTrialDays() {
		int elapsed = DateUtil.daysBetween(firstStart, System.currentTimeMillis());
		return elapsed < -1 || STORE.getBoolean(LinkModel.EXPIRED, false) ? -1
				: DefaultCodes.TRIAL_DAYS - Math.max(0, elapsed);
	}

	/** Writes the store's record at once. */
	static void save() {
		try {
			STORE.flush();
		} catch (BackingStoreException e) {
			throw ErrorFactory.wrap("trial record", e);
		}
	}

	/** @return the days to the end of the trial */
	public final int getDaysToExpiry() {
		return getTrialDays();
	}

	/** @return the day the trial ends */
	public final Date getExpiryDate() {
		return new Date(DateUtil.addDays(firstStart, DefaultCodes.TRIAL_DAYS));
	}

	/** @return the edition's name */
	public final String getEdition() {
		return ApplicationContext.getString("app.20", "ed");
	}

	/** @return the edition's detail: the trial's length */
	public final String getEditionDetail() {
		return app.format("app.20", "ed.d", new String[] {"" + DefaultCodes.TRIAL_DAYS});
	}

	/** @return the registered account's label */
	public final String getAccountLabel() {
		return ApplicationContext.getString("app.20", "acc");
	}

	/** @return the label of the host program of the plug-in */
	public final String getPluginLabel() {
		return ApplicationContext.getString("app.20", "pl");
	}

	/**
	 * Applies a registration text: its code entries go to the licence server.
	 *
	 * @param p the text's entries
	 * @throws PropertyLoadException when the text holds no code entry
	 * @throws LinkRejectedException when the server refuses the code (always)
	 */
	public final void apply(Properties p) {
		String code = p.getProperty(ApplicationContext.getText("af1"));
		if (code == null || code.trim().length() == 0) {
			throw new PropertyLoadException("no " + ApplicationContext.getText("af1"));
		}
		throw new LinkRejectedException(LicenceServer.check(code.trim(), p.getProperty(ApplicationContext.getText("af2"))));
	}

	/**
	 * Links this copy with a code and its serial through the licence server.
	 *
	 * @throws InvalidCodeException when the server refuses the code (always)
	 */
	public final void link(String ac, String sc, Properties props, int mode) {
		throw new InvalidCodeException(LicenceServer.check(ac, sc));
	}

	/**
	 * Applies an authorisation code through the licence server.
	 *
	 * @throws LinkRejectedException when the server refuses the code (always)
	 */
	public final void applyAuthCode(String auth) {
		throw new LinkRejectedException(LicenceServer.check(auth, null));
	}

	/** Drops a code waiting for activation; none waits, as the server accepts none. */
	public final void clearPending() {
	}

	/**
	 * Checks a marked code (markers included) with the licence server.
	 *
	 * @return 0 accepted for activation, 1 refused, 2 no code between the markers,
	 *         3 server not reached
	 */
	public final int checkCode(String code) {
		String s = code.substring(getStartMarker().length(), code.length() - getEndMarker().length()).trim();
		if (s.length() == 0) {
			return 2;
		}
		LicenceServer.check(s, null);
		return 1;
	}

	/** @return the letters of a code */
	public final String getCodeAlphabet() {
		return DefaultCodes.CODE_ALPHABET;
	}

	/** @return the text before a code */
	public final String getCodePrefix() {
		return DefaultCodes.CODE_PREFIX;
	}

	/** @return the text after a code */
	public final String getCodeSuffix() {
		return DefaultCodes.CODE_SUFFIX;
	}

	/** @return the line before a marked code */
	public final String getStartMarker() {
		return DefaultCodes.START_MARKER;
	}

	/** @return the line after a marked code */
	public final String getEndMarker() {
		return DefaultCodes.END_MARKER;
	}
}
