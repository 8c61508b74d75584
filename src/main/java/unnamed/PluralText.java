package unnamed;

/**
 * Small text helpers: singular or plural words, shortened texts.
 */
public final class PluralText {

	private PluralText() {
	}

	/** Returns SINGULAR when COUNT is one, else PLURAL. */
	public static final String plural(String singular, String plural, double count) {
		return count == 1 ? singular : plural;
	}

	/** Same as plural. */
	public static final String pluralize(String singular, String plural, double count) {
		return plural(singular, plural, count);
	}

	/** Returns SINGULAR when COUNT equals ONE, else PLURAL. */
	public static final String pluralize(String singular, String plural, double count, double one) {
		return count == one ? singular : plural;
	}

	/** Shortens TEXT to at most MAX characters, ending it with SUFFIX when cut. */
	public static final String truncate(String text, String suffix, int max) {
		if (text == null || text.length() <= max) {
			return text;
		}
		return text.substring(0, Math.max(0, max - suffix.length())) + suffix;
	}
}
