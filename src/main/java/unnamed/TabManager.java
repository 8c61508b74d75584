package unnamed;

/**
 * Keeps what each importer's tabs chose (the last file, the delimiter) in the user settings, for
 * the next import.
 */
public final class TabManager {

    private final ApplicationContext context;

    /** @param context the application context */
    public TabManager(ApplicationContext context) {
        this.context = context;
    }

    /** Returns the importer's remembered value of NAME, or null. */
    public final String get(String importerId, String name) {
        return context.getProperty("user.import." + importerId + "." + name);
    }

    /** Remembers VALUE as the importer's NAME and saves the settings. */
    public final void put(String importerId, String name, String value) {
        context.config.setProperty("user.import." + importerId + "." + name, value);
        context.config.save();
    }
}
