package unnamed;

import java.io.InputStream;
import java.net.URL;
import java.text.DecimalFormat;
import java.text.MessageFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Hashtable;
import java.util.Properties;

import javax.swing.ImageIcon;

/**
 * The application context: resource bundles, formats, user settings and the
 * registry of the objects the program shares under their PROP_ keys.
 */
public final class ApplicationContext {

	/** Date pattern of every date field. */
	private static final String DATE_PATTERN = "dd/MM/yyyy";

	/** The one context. */
	private static ApplicationContext instance;

	/** Loaded bundles by bundle key. */
	private static final Hashtable bundles = new Hashtable();

	/** The user settings. */
	public UserSettings config;

	/** Shared objects by key. */
	private final Hashtable registry = new Hashtable();

	/** Loaded icons by name. */
	private final Hashtable icons = new Hashtable();

	/**
	 * Creates the context and makes it the one returned by getInstance.
	 *
	 * @param config the user settings
	 */
	public ApplicationContext(UserSettings config) {
		this.config = config;
		instance = this;
	}

	/** Returns the context, creating one on the default settings file when none exists. */
	public static final synchronized ApplicationContext getInstance() {
		if (instance == null) {
			new ApplicationContext(new UserSettings());
		}
		return instance;
	}

	// ---------------------------------------------------------------- bundles

	/** Returns the properties of bundle bundles/NAME.properties (empty when missing). */
	private static synchronized Properties getBundle(String name) {
		Properties p = (Properties) bundles.get(name);
		if (p == null) {
			p = new Properties();
			try {
				InputStream in = ApplicationContext.class.getResourceAsStream("/bundles/" + name + ".properties");
				if (in != null) {
					try {
						p.load(in);
					} finally {
						in.close();
					}
				}
			} catch (java.io.IOException e) {
				throw ErrorFactory.wrap("bundle " + name, e);
			}
			bundles.put(name, p);
		}
		return p;
	}

	/** Returns the text of KEY in BUNDLE, or the key itself when missing. */
	public static final String getString(String bundle, String key) {
		return getBundle(bundle).getProperty(key, key);
	}

	/** Returns the text of KEY in the app bundle. */
	public static final String getString(String key) {
		return getString("app", key);
	}

	/** Same as getString(key). */
	public static final String getText(String key) {
		return getString("app", key);
	}

	/** Same as getString(bundle, key). */
	public static final String getText(String bundle, String key) {
		return getString(bundle, key);
	}

	/** Same as getString(key). */
	public static final String getLabel(String key) {
		return getString("app", key);
	}

	/** Same as getString(bundle, key). */
	public static final String getLabel(String bundle, String key) {
		return getString(bundle, key);
	}

	/** Same as getString(key). */
	public static final String getBundleText(String key) {
		return getString("app", key);
	}

	/** Same as getString(bundle, key). */
	public static final String getBundleText(String bundle, String key) {
		return getString(bundle, key);
	}

	/** Same as getString(key). */
	public static final String getAppString(String key) {
		return getString("app", key);
	}

	/** Returns the title of a module bundle (its key "title"). */
	public static final String getModuleTitle(String bundle) {
		return getString(bundle, "title");
	}

	/** Formats the text of KEY in BUNDLE with the arguments (MessageFormat). */
	public final String format(String bundle, String key, String[] args) {
		return MessageFormat.format(getString(bundle, key), (Object[]) args);
	}

	/** Same as format. */
	public final String formatText(String bundle, String key, String[] args) {
		return format(bundle, key, args);
	}

	/** Same as format. */
	public final String formatLabel(String bundle, String key, String[] args) {
		return format(bundle, key, args);
	}

	/** Same as format. */
	public final String getMessage(String bundle, String key, String[] args) {
		return format(bundle, key, args);
	}

	/** Returns a button that prints the report section, showing the print dialog first when ask is true. */
	public final javax.swing.JButton createPrintButton(ReportSection report, boolean ask) {
		javax.swing.JButton button = new javax.swing.JButton(getString("report.print"));
		button.addActionListener(new ReportPrinter(report, ask));
		return button;
	}

	/** Returns a standard button: its text is the app key "button." + id, its action command the id. */
	public final javax.swing.JButton createButton(int id) {
		javax.swing.JButton button = new javax.swing.JButton(getString("button." + id));
		button.setActionCommand(String.valueOf(id));
		return button;
	}

	/** Puts the panel of buttons in the dialog's button row; returns its OK button (id 4), made the default. */
	public final javax.swing.JButton installButtons(BaseDialog dialog, javax.swing.JPanel buttons) {
		dialog.buttonPanel.add(buttons);
		for (int i = 0; i < buttons.getComponentCount(); i++) {
			if (buttons.getComponent(i) instanceof javax.swing.JButton
					&& "4".equals(((javax.swing.JButton) buttons.getComponent(i)).getActionCommand())) {
				dialog.getRootPane().setDefaultButton((javax.swing.JButton) buttons.getComponent(i));
				return (javax.swing.JButton) buttons.getComponent(i);
			}
		}
		return null;
	}

	/** Returns the folder of the HTML pages. */
	public static final String getResourcePath(String key) {
		return "html/";
	}

	/** Returns the registration state: no key is ever made, so always the trial. */
	public static final String getRegistrationState() {
		return "TRIAL";
	}

	/** Tells whether a module bundle is on (every module of this program is). */
	public final boolean isFeatureEnabled(String bundle) {
		return true;
	}

	/** Tells whether a bundle is on (every bundle of this program is). */
	public final boolean isBundleEnabled(String bundle) {
		return true;
	}

	/** Tells whether the program must be linked to a registration (always). */
	public final boolean isLinkRequired() {
		return true;
	}

	// ---------------------------------------------------------------- formats

	/** Returns a new strict date format. */
	public static final SimpleDateFormat getDateFormat() {
		SimpleDateFormat f = new SimpleDateFormat(DATE_PATTERN);
		f.setLenient(false);
		return f;
	}

	/** Returns the date pattern. */
	public static final String getDatePattern() {
		return DATE_PATTERN;
	}

	/** Parses a whole text as a date. */
	public static final Date parseDate(String text) throws ParseException {
		ParsePosition pos = new ParsePosition(0);
		String s = text == null ? "" : text.trim();
		Date d = getDateFormat().parse(s, pos);
		if (d == null || pos.getIndex() != s.length()) {
			throw new ParseException(s, pos.getErrorIndex() < 0 ? pos.getIndex() : pos.getErrorIndex());
		}
		return d;
	}

	/** Formats a date given in milliseconds. */
	public static final String formatDate(long ms) {
		return getDateFormat().format(new Date(ms));
	}

	/** Returns the rate format (0.00). */
	public static final NumberFormat getRateFormat() {
		return new DecimalFormat("0.00");
	}

	/** Returns the amount format (#,##0.00). */
	public static final NumberFormat getAmountFormat() {
		return new DecimalFormat("#,##0.00");
	}

	/** Formats a rate. */
	public static final String formatRate(double rate) {
		return getRateFormat().format(rate);
	}

	/** Formats a number with two decimals. */
	public static final String formatNumber(double value) {
		return getAmountFormat().format(value);
	}

	/** Formats an amount. */
	public static final String formatAmount(long value) {
		return getAmountFormat().format(value);
	}

	/** Formats a decimal number. */
	public static final String formatDecimal(double value) {
		return getAmountFormat().format(value);
	}

	/** Formats a percentage (the value is in percent). */
	public static final String formatPercent(double value) {
		return getRateFormat().format(value);
	}

	/** Parses a whole text as a number. */
	public static final double parseNumber(String text) throws ParseException {
		ParsePosition pos = new ParsePosition(0);
		String s = text == null ? "" : text.trim();
		Number n = getAmountFormat().parse(s, pos);
		if (n == null || pos.getIndex() != s.length()) {
			throw new ParseException(s, pos.getIndex());
		}
		return n.doubleValue();
	}

	/** Rounds an amount to cents. */
	public static final double roundAmount(double value) {
		return Math.round(value * 100.0) / 100.0;
	}

	/** Tells whether a value is zero (within 0.000001). */
	public static final boolean isZero(double value) {
		return Math.abs(value) < 0.000001;
	}

	/** Tells whether a value is below zero. */
	public static final boolean isNegative(double value) {
		return value < 0 && !isZero(value);
	}

	// ---------------------------------------------------------------- registry

	/** Returns the object registered under KEY, or null. */
	public final Object get(String key) {
		return registry.get(key);
	}

	/** Registers VALUE under KEY (null removes it). */
	public final void register(Object key, Object value) {
		if (value == null) {
			registry.remove(key);
		} else {
			registry.put(key, value);
		}
	}

	/** Returns the object registered under KEY; fails with TAG when missing. */
	public final Object lookup(String tag, Object key) {
		Object o = registry.get(key);
		if (o == null) {
			throw new RuntimeException(tag);
		}
		return o;
	}

	// ---------------------------------------------------------------- settings and images

	/** Returns a user setting. */
	public final String getProperty(String key) {
		return config.getProperty(key);
	}

	/** Returns a user setting as a number. */
	public final double getDouble(String key) {
		return config.getDouble(key);
	}

	/** Same as getDouble. */
	public final double getNumber(String key) {
		return config.getDouble(key);
	}

	/** Returns the icon images/NAME (the blank image when it is missing). */
	public final synchronized ImageIcon getIcon(String name) {
		ImageIcon icon = (ImageIcon) icons.get(name);
		if (icon == null) {
			URL u = ApplicationContext.class.getResource("/images/" + name);
			if (u == null) {
				u = ApplicationContext.class.getResource("/images/blank.gif");
			}
			icon = new ImageIcon(u);
			icons.put(name, icon);
		}
		return icon;
	}

	/** Same as getIcon. */
	public final ImageIcon getImageIcon(String name) {
		return getIcon(name);
	}

	/** Same as getIcon (the account view's icon look-up). */
	public final ImageIcon lookup(String name) {
		return getIcon(name);
	}

	/** Loads an image ahead of its use. */
	public final void preloadImage(String name) {
		getIcon(name);
	}
}
