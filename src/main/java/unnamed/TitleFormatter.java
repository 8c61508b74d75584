package unnamed;

/**
 * Gives a window title from a bundle.
 */
final class TitleFormatter {

	private TitleFormatter() {
	}

	/** Returns the text of KEY in BUNDLE. */
	static final String format(String bundle, String key) {
		return ApplicationContext.getString(bundle, key);
	}
}
