package unnamed;

/**
 * The text given as a registration code could not be read as code entries.
 */
public final class PropertyLoadException extends UnsupportedException {

	/** Creates the exception with the message shown to the user. */
	public PropertyLoadException(String message) {
		super(message);
	}
}
