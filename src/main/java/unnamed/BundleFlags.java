package unnamed;

/**
 * Flag values of bundle-driven parts.
 */
final class BundleFlags {

	/** The default flag: on. */
	static final Boolean DEFAULT = Boolean.TRUE;

	private BundleFlags() {
	}
}
