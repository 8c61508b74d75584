package unnamed;

import java.util.Enumeration;
import java.util.Properties;

/**
 * Converts the entries read from a registration text into the form sent with a code.
 */
final class PropertyConverter {

	private PropertyConverter() {
	}

	/** @return the entries with their keys and values trimmed */
	static Properties convert(Properties p) {
		Properties result = new Properties();
		for (Enumeration e = p.propertyNames(); e.hasMoreElements();) {
			String key = (String) e.nextElement();
			result.setProperty(key.trim(), p.getProperty(key).trim());
		}
		return result;
	}
}
