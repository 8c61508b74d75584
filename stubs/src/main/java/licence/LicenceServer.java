/*
 * Stand-in for the licence server, a host this machine lacks. It has issued no
 * registration codes, so it refuses every code it is asked about: it accepts
 * nothing and makes no key.
 */
package licence;

/**
 * The licence server stand-in: every code is refused.
 */
public final class LicenceServer {

	private LicenceServer() {
	}

	/**
	 * Asks the server about a registration code.
	 *
	 * @param code the code
	 * @param serial the serial the code was given with (may be null)
	 * @return why the code is refused: this server refuses every code
	 */
	public static String check(String code, String serial) {
		return "the licence server does not know the code " + code;
	}
}
