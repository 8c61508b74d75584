package unnamed;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Properties;

/**
 * Reads a delimited text file into rows of values, tells the format of most values of each
 * column (a date pattern, a number or text) and sets a header line apart.
 */
public final class FileParser {

    /** Format of a column of numbers. */
    public static final String NUMBER = "#,##0.00";
    /** Date patterns that are recognised. */
    private static final String[] DATE_PATTERNS = {"dd/MM/yyyy", "yyyy-MM-dd", "dd.MM.yyyy"};

    private final String file;
    private ArrayList header;
    private String[] formats = new String[0];
    private int columnCount;
    private long modified;

    /** @param file the path of the file */
    public FileParser(String file) {
        this.file = file;
    }

    /**
     * Reads the file, split on the loader's delimiter. A first line without dates or numbers above
     * one with them is the header, not a row.
     *
     * @return the rows, each an ArrayList of Strings
     */
    public final ArrayList read(FileLoader loader) throws IOException {
        ArrayList rows = new ArrayList();
        modified = new File(file).lastModified();
        BufferedReader in = loader.open(file);
        try {
            String line;
            while ((line = in.readLine()) != null) {
                if (line.trim().length() > 0) {
                    rows.add(split(line, loader.getDelimiter()));
                }
            }
        } finally {
            in.close();
        }
        columnCount = 0;
        for (int i = 0; i < rows.size(); i++) {
            columnCount = Math.max(columnCount, ((ArrayList) rows.get(i)).size());
        }
        header = null;
        if (rows.size() > 1 && !hasTypedValue((ArrayList) rows.get(0)) && hasTypedValue((ArrayList) rows.get(1))) {
            header = (ArrayList) rows.remove(0);
        }
        formats = new String[columnCount];
        for (int c = 0; c < columnCount; c++) {
            formats[c] = findFormat(rows, c);
        }
        return rows;
    }

    /** Returns the path of the file. */
    public final String getFile() {
        return file;
    }

    /** Returns the format of each column: a date pattern, NUMBER, or null for text. */
    public final String[] getColumnFormats() {
        return formats;
    }

    /** Returns the number of columns. */
    public final int getColumnCount() {
        return columnCount;
    }

    /** Returns the header line's values, or null. */
    public final ArrayList getHeader() {
        return header;
    }

    /** Returns the options of the import: "first.line", the line number of the first row. */
    public final Properties getOptions() {
        Properties p = new Properties();
        p.setProperty("first.line", header == null ? "1" : "2");
        return p;
    }

    /** Checks that the file has not changed since it was read. */
    public final void prepare() throws ImportException {
        if (new File(file).lastModified() != modified) {
            throw new ImportException(ApplicationContext.getString("app.10", "error.file.changed"));
        }
    }

    /** Parses TEXT with a date pattern (whole text, strict); null when it does not parse. */
    static Date parseDate(String text, String pattern) {
        SimpleDateFormat f = new SimpleDateFormat(pattern);
        f.setLenient(false);
        ParsePosition pos = new ParsePosition(0);
        Date d = f.parse(text, pos);
        return pos.getIndex() == text.length() ? d : null;
    }

    /** Returns the first format that most of the column's values have, or null. */
    private static String findFormat(ArrayList rows, int column) {
        for (int p = -1; p < DATE_PATTERNS.length; p++) {
            String pattern = p < 0 ? NUMBER : DATE_PATTERNS[p];
            int fit = 0;
            for (int i = 0; i < rows.size(); i++) {
                ArrayList row = (ArrayList) rows.get(i);
                String v = column < row.size() ? (String) row.get(column) : "";
                if (v.length() > 0) {
                    fit += matches(v, pattern) ? 1 : -1;
                }
            }
            if (fit > 0) {
                return pattern;
            }
        }
        return null;
    }

    private static boolean matches(String v, String pattern) {
        if (!NUMBER.equals(pattern)) {
            return parseDate(v, pattern) != null;
        }
        try {
            ApplicationContext.parseNumber(v);
            return true;
        } catch (ParseException e) {
            return false;
        }
    }

    private static boolean hasTypedValue(ArrayList row) {
        ArrayList rows = new ArrayList();
        rows.add(row);
        for (int c = 0; c < row.size(); c++) {
            if (findFormat(rows, c) != null) {
                return true;
            }
        }
        return false;
    }

    /** Splits a line on the delimiter; double quotes keep a delimiter inside a value. */
    private static ArrayList split(String line, char delimiter) {
        ArrayList values = new ArrayList();
        StringBuffer sb = new StringBuffer();
        boolean quoted = false;
        for (int i = 0; i < line.length(); i++) {
            char ch = line.charAt(i);
            if (ch == '"') {
                quoted = !quoted;
            } else if (ch == delimiter && !quoted && delimiter != '\0') {
                values.add(sb.toString().trim());
                sb.setLength(0);
            } else {
                sb.append(ch);
            }
        }
        values.add(sb.toString().trim());
        return values;
    }
}
