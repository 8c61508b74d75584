package unnamed;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/**
 * Address of the special offers page: the user setting user.promo.address (this
 * machine by default) and the query that names the product.
 */
final class PromoAddress {

	/** The offers page's address, without the query. */
	static final String base = ApplicationContext.getInstance().getProperty("user.promo.address");

	private PromoAddress() {
	}

	/** @return the query naming the product and its registration state */
	static String getQuery(ApplicationContext resources) {
		return "?product=" + URLEncoder.encode(ApplicationContext.getAppString("ap5"), StandardCharsets.UTF_8)
				+ "&state=" + ApplicationContext.getRegistrationState();
	}
}
