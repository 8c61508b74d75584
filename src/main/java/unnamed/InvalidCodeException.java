package unnamed;

/**
 * A registration code that the licence server does not know.
 */
public final class InvalidCodeException extends UnsupportedException {

	/** Creates the exception with the message shown to the user. */
	public InvalidCodeException(String message) {
		super(message);
	}
}
