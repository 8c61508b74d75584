package unnamed;

import java.awt.Color;

/**
 * The product's name and the pieces of text and colour its messages share.
 */
public final class Branding {

	private Branding() {
	}

	/** Returns the prefix that makes a Swing text HTML. */
	public static final String htmlPrefix() {
		return "<html>";
	}

	/** Returns the product name. */
	public static final String getProductName() {
		return ApplicationContext.getString("ap5");
	}

	/** Parses a colour written as #RRGGBB (null or bad text gives white). */
	public static final Color parseColor(String text) {
		try {
			return Color.decode(text.trim());
		} catch (RuntimeException e) {
			return Color.white;
		}
	}
}
