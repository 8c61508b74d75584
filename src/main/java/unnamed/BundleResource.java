package unnamed;

/**
 * A part whose texts come from one resource bundle.
 */
public interface BundleResource {

	/** Returns the bundle key. */
	String getBundleKey();

	/** Returns the bundle's text. */
	String getBundleText();

	/** Tells whether the bundle is on. */
	boolean isBundleEnabled();

	/** Returns the bundle's flag. */
	Boolean getBundleFlag();
}
