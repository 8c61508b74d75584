package unnamed;

/**
 * Base of the exceptions whose cause the user is told about: a code that is missing,
 * refused or of a kind not handled.
 */
public class UnsupportedException extends RuntimeException {

	/** Creates the exception without a message. */
	public UnsupportedException() {
		super();
	}

	/** Creates the exception with the message shown to the user. */
	public UnsupportedException(String message) {
		super(message);
	}
}
