package unnamed;

/**
 * The product's fixed registration values: the trial length and the form of its codes.
 * Registered as PROP_AOMDEFCD. None of them is a user setting.
 */
public final class DefaultCodes {

	/** Days the trial lasts from the first start. */
	static final int TRIAL_DAYS = 30;

	/** Letters a registration code is written in. */
	static final String CODE_ALPHABET = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";

	/** Text before a registration code. */
	static final String CODE_PREFIX = "LOAN-";

	/** Text after a registration code. */
	static final String CODE_SUFFIX = "";

	/** Line before a marked code. */
	static final String START_MARKER = "-----BEGIN CODE-----";

	/** Line after a marked code. */
	static final String END_MARKER = "-----END CODE-----";
}
