/*
 * Scans every file under src/main/java, relative to the working directory, for look-up calls with
 * literal arguments. It collects each bundle and key not found in the matching
 * /bundles/<bundle>.properties resource, and the test fails listing them.
 */
package unnamed;

import static org.junit.Assert.*;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;

/** Every literal bundle look-up in the sources finds its key in the bundle's file. */
public final class BundleKeysTest {

	/**
	 * Matches a two-string call, optionally after one plain argument, closed by a comma or
	 * parenthesis: getString("app.10", "button.back") checks key button.back in bundle app.10.
	 */
	private static final Pattern TWO = Pattern.compile(
			"(?:getString|getText|getLabel|getBundleText|format|formatText|formatLabel|getMessage|addRow|addField)"
			+ "\\(\\s*(?:\\w+\\s*,\\s*)?\"([\\w.]+)\"\\s*,\\s*\"([^\"]+)\"\\s*[,)]");
	/**
	 * Matches a single-string ApplicationContext call, whose key is checked in the app bundle.
	 */
	private static final Pattern ONE = Pattern.compile(
			"ApplicationContext\\.(?:getString|getText|getLabel|getBundleText|getAppString)\\(\\s*\"([^\"]+)\"\\s*\\)");

	private static boolean has(String bundle, String key) throws Exception {
		InputStream in = ApplicationContext.class.getResourceAsStream("/bundles/" + bundle + ".properties");
		// A missing bundle file counts as a missing key.
		if (in == null) return false;
		Properties p = new Properties();
		p.load(in);
		in.close();
		return p.containsKey(key);
	}

	private static void scan(File dir, ArrayList missing) throws Exception {
		File[] files = dir.listFiles();
		for (int i = 0; i < files.length; i++) {
			if (files[i].isDirectory()) {
				scan(files[i], missing);
				continue;
			}
			String text = new String(Files.readAllBytes(files[i].toPath()), "UTF-8");
			Matcher m = TWO.matcher(text);
			while (m.find()) {
				if (!has(m.group(1), m.group(2))) missing.add(files[i].getName() + ": " + m.group(1) + " " + m.group(2));
			}
			m = ONE.matcher(text);
			while (m.find()) {
				if (!has("app", m.group(1))) missing.add(files[i].getName() + ": app " + m.group(1));
			}
		}
	}

	@Test
	public void everyLookedUpKeyIsInItsBundle() throws Exception {
		ArrayList missing = new ArrayList();
		scan(new File("src/main/java"), missing);
		assertTrue(missing.toString(), missing.isEmpty());
	}
}
