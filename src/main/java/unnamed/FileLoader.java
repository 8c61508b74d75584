package unnamed;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

/**
 * Opens the file of an import with the delimiter chosen on the file tab, and remembers the file and
 * the delimiter for the next import of the same importer.
 */
public final class FileLoader {

    private final TabManager tabs;
    private final String importerId;
    private char delimiter = ',';
    private String file;

    /**
     * @param tabs keeps the remembered choices
     * @param context the application context
     * @param importerId the importer whose choices are kept
     */
    public FileLoader(TabManager tabs, ApplicationContext context, String importerId) {
        this.tabs = tabs;
        this.importerId = importerId;
        String d = tabs.get(importerId, "delimiter");
        if (d != null && d.length() == 1) {
            delimiter = d.charAt(0);
        }
    }

    /** Returns the delimiter ('\0' for none: a line is one column). */
    public final char getDelimiter() {
        return delimiter;
    }

    /** Sets the delimiter. */
    public final void setDelimiter(char delimiter) {
        this.delimiter = delimiter;
    }

    /** Opens FILE for reading. */
    public final BufferedReader open(String file) throws IOException {
        this.file = file;
        return new BufferedReader(new FileReader(file));
    }

    /** Remembers the file and the delimiter for the next import. */
    public final void storeFile() {
        if (file != null) {
            tabs.put(importerId, "file", file);
        }
        tabs.put(importerId, "delimiter", String.valueOf(delimiter));
    }
}
