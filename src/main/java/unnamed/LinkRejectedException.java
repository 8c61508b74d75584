package unnamed;

/**
 * A registration code refused by the licence server; the message says why.
 */
public final class LinkRejectedException extends UnsupportedException {

	/** Creates the exception with the message shown to the user. */
	public LinkRejectedException(String message) {
		super(message);
	}
}
