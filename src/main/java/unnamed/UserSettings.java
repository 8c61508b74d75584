package unnamed;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;

/**
 * The user settings: defaults from the resource user.defaults.properties, the
 * user's own values in ~/.loanaccounts/user.properties, or in the file named by
 * the system property loanaccounts.settings.
 */
public final class UserSettings implements UserPropertiesSource {

	/** The defaults shipped with the program. */
	private final Properties defaults = new Properties();

	/** The user's values, backed by the defaults. */
	private final Properties user = new Properties(defaults);

	/** The user's settings file. */
	private final File file;

	/** Listeners of setting changes. */
	private final PropertyChangeSupport support = new PropertyChangeSupport(this);

	/** Reads the defaults and the user's file. */
	public UserSettings() {
		String path = System.getProperty("loanaccounts.settings");
		file = path != null ? new File(path)
				: new File(new File(System.getProperty("user.home"), ".loanaccounts"), "user.properties");
		try {
			InputStream in = UserSettings.class.getResourceAsStream("/user.defaults.properties");
			if (in != null) {
				try {
					defaults.load(in);
				} finally {
					in.close();
				}
			}
			if (file.isFile()) {
				in = new FileInputStream(file);
				try {
					user.load(in);
				} finally {
					in.close();
				}
			}
		} catch (IOException e) {
			throw ErrorFactory.wrap("settings " + file, e);
		}
	}

	/** {@inheritDoc} */
	@Override
	public final Properties getUserProperties() {
		return user;
	}

	/** Returns a setting, or null. */
	public final String getProperty(String key) {
		return user.getProperty(key);
	}

	/** Sets a setting and tells the listeners (old and new value as given). */
	public final void setProperty(String key, Object value) {
		String old = user.getProperty(key);
		user.setProperty(key, String.valueOf(value));
		support.firePropertyChange(key, old, value);
	}

	/** Returns a setting as an int (0 when missing). */
	public final int getInt(String key) {
		String s = getProperty(key);
		return s == null ? 0 : Integer.parseInt(s.trim());
	}

	/** Returns a setting as a double (0 when missing). */
	public final double getDouble(String key) {
		String s = getProperty(key);
		return s == null ? 0 : Double.parseDouble(s.trim());
	}

	/** Returns a setting as a boolean (false when missing). */
	public final boolean getBoolean(String key) {
		return Boolean.valueOf(getProperty(key)).booleanValue();
	}

	/** Adds a listener of every setting change. */
	public final void addPropertyChangeListener(PropertyChangeListener l) {
		support.addPropertyChangeListener(l);
	}

	/** Writes the user's values to the settings file. */
	public final void save() {
		try {
			File dir = file.getAbsoluteFile().getParentFile();
			if (dir != null) {
				dir.mkdirs();
			}
			OutputStream out = new FileOutputStream(file);
			try {
				user.store(out, "Loan accounts user settings");
			} finally {
				out.close();
			}
		} catch (IOException e) {
			throw ErrorFactory.wrap("settings " + file, e);
		}
	}
}
