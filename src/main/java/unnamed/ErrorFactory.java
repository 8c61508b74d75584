package unnamed;

/**
 * Makes the unchecked errors the program throws when something fails that it
 * cannot go on without.
 */
public final class ErrorFactory {

	private ErrorFactory() {
	}

	/** Returns an unchecked error tagged TAG, caused by CAUSE. */
	public static final RuntimeException create(String tag, Throwable cause) {
		return new RuntimeException(tag + ": " + cause, cause);
	}

	/** Same as create. */
	public static final RuntimeException wrap(String tag, Throwable cause) {
		return create(tag, cause);
	}
}
