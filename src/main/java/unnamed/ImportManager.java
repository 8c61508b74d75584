package unnamed;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Properties;

import bank.account.Statement;
import lnn.data.account.LoanAccount;
import lnn.data.account.StatementUtil;

/**
 * Maps the columns of a file to the fields of a transaction (date, description, reference,
 * amount), checks the values and imports the rows into the statements of a loan account.
 */
public final class ImportManager implements ItemSource {

    /** Field index of the date. */
    public static final int DATE = 0;
    /** Field index of the description. */
    public static final int DESCRIPTION = 1;
    /** Field index of the reference. */
    public static final int REFERENCE = 2;
    /** Field index of the amount. */
    public static final int AMOUNT = 3;

    private static final String BUNDLE = "app.10";
    /** The fields whose values must parse. */
    private static final int[] CHECKED = {DATE, AMOUNT};
    private static final String[] KEYS = {"field.date", "field.description", "field.reference", "field.amount"};

    private final ApplicationContext context;
    private final LoanAccount account;
    private final ChangeMonitor changeSupport = new ChangeMonitor(this);
    private final int[] columns = {-1, -1, -1, -1};
    private String datePattern = ApplicationContext.getDatePattern();
    private ArrayList items = new ArrayList();
    private int firstLine = 1;
    private int formatCount;

    /**
     * @param context the application context
     * @param account the account that receives the transactions
     */
    public ImportManager(ApplicationContext context, LoanAccount account) {
        this.context = context;
        this.account = account;
    }

    /** Returns the name of the account imported into. */
    public final String getName() {
        return account.getDisplayName();
    }

    /** Returns the names of the fields. */
    public final String[] getColumns() {
        String[] names = new String[KEYS.length];
        for (int i = 0; i < names.length; i++) {
            names[i] = ApplicationContext.getString(BUNDLE, KEYS[i]);
        }
        return names;
    }

    /** Returns the file column of each field, -1 for none. */
    public final int[] getColumnIndexes() {
        return columns;
    }

    /** Sets the file column of a field (-1 for none); fires "BEAN_IOP_FCP" with the old and new column. */
    public final void setColumn(int field, int column) {
        int old = columns[field];
        if (old != column) {
            columns[field] = column;
            changeSupport.firePropertyChange("BEAN_IOP_FCP", Integer.valueOf(old), Integer.valueOf(column));
        }
    }

    /** Returns the change support. */
    public final ChangeMonitor getChangeSupport() {
        return changeSupport;
    }

    /**
     * Maps the fields that have no column yet from the file's column formats: the date to the first
     * date column, the amount to the last number column, the description to the first text column
     * and the reference to the first column left. A file read with another count of columns is
     * mapped anew.
     *
     * @return true when a column or the date pattern changed
     */
    public final boolean applyFormats(String[] formats) {
        int[] old = columns.clone();
        String oldPattern = datePattern;
        if (formats.length != formatCount) {
            Arrays.fill(columns, -1);
            formatCount = formats.length;
        }
        map(DATE, formats, false, "date");
        map(AMOUNT, formats, true, FileParser.NUMBER);
        map(DESCRIPTION, formats, false, null);
        map(REFERENCE, formats, false, "any");
        if (columns[DATE] >= 0 && formats[columns[DATE]] != null && !FileParser.NUMBER.equals(formats[columns[DATE]])) {
            datePattern = formats[columns[DATE]];
        }
        return !Arrays.equals(old, columns) || !datePattern.equals(oldPattern);
    }

    /** Maps FIELD, when it has no column, to the first (or last) free column of the KIND of format. */
    private void map(int field, String[] formats, boolean last, String kind) {
        for (int i = 0; i < formats.length && columns[field] < 0; i++) {
            int c = last ? formats.length - 1 - i : i;
            String f = formats[c];
            boolean fits = kind == "any" || (kind == "date" ? f != null && !FileParser.NUMBER.equals(f)
                    : kind == null ? f == null : kind.equals(f));
            if (fits && fieldOf(c) < 0) {
                columns[field] = c;
            }
        }
    }

    /** Returns the field that file column COLUMN feeds, or -1. */
    final int fieldOf(int column) {
        for (int f = 0; f < columns.length; f++) {
            if (columns[f] == column) {
                return f;
            }
        }
        return -1;
    }

    /** Takes the rows of the file and the parser's options ("first.line"). */
    public final void setItems(ArrayList items, Properties options) {
        this.items = items == null ? new ArrayList() : items;
        this.firstLine = Integer.parseInt(options.getProperty("first.line", "1"));
    }

    /** Returns a row with the values of the fields; values that do not parse read as 0. */
    public final ImportRow createRow(ArrayList values, int line) {
        Date d = FileParser.parseDate(value(values, DATE), datePattern);
        double amount;
        try {
            amount = ApplicationContext.parseNumber(value(values, AMOUNT));
        } catch (ParseException e) {
            amount = 0;
        }
        return new ImportRow(line, values, d == null ? 0 : d.getTime(),
                value(values, DESCRIPTION), value(values, REFERENCE), amount);
    }

    private String value(ArrayList values, int field) {
        int c = columns[field];
        return c < 0 || c >= values.size() ? "" : (String) values.get(c);
    }

    /** Returns one ItemCollector for each field whose column is missing or has values that do not parse. */
    public final ArrayList getCollectors() {
        ArrayList collectors = new ArrayList();
        for (int k = 0; k < CHECKED.length; k++) {
            int f = CHECKED[k];
            ItemCollector collector = new ItemCollector(this, f);
            if (columns[f] < 0) {
                collector.add(problem(f, new ArrayList(), 0) + "\n");
            }
            for (int i = 0; columns[f] >= 0 && i < items.size(); i++) {
                String p = problem(f, (ArrayList) items.get(i), firstLine + i);
                if (p != null) {
                    collector.add(p + "\n");
                }
            }
            if (collector.items.size() > 0) {
                collectors.add(collector);
            }
        }
        return collectors;
    }

    /** Returns the problem of field F (the date or the amount) of the row at LINE, or null. */
    private String problem(int f, ArrayList values, int line) {
        String v = value(values, f);
        String key = null;
        if (columns[f] < 0) {
            return context.getMessage(BUNDLE, "error.no.column", new String[]{getColumns()[f]});
        } else if (f == DATE) {
            key = FileParser.parseDate(v, datePattern) == null ? "error.bad.date" : null;
        } else {
            try {
                ApplicationContext.parseNumber(v);
            } catch (ParseException e) {
                key = "error.bad.amount";
            }
        }
        return key == null ? null : context.getMessage(BUNDLE, key, new String[]{String.valueOf(line), v});
    }

    /**
     * Adds each row as a transaction to the account's statement whose period holds its date, then
     * applies the interest rates again.
     *
     * @return the rows, each an ImportRow whose statement is null when no statement holds its date
     * @throws ImportException when a row does not parse (nothing is added then)
     */
    public final ArrayList importItems(ArrayList items, Properties options) throws ImportException {
        int first = Integer.parseInt(options.getProperty("first.line", "1"));
        ArrayList results = new ArrayList();
        for (int i = 0; i < items.size(); i++) {
            for (int k = 0; k < CHECKED.length; k++) {
                String p = problem(CHECKED[k], (ArrayList) items.get(i), first + i);
                if (p != null) {
                    throw new ImportException(p);
                }
            }
            results.add(createRow((ArrayList) items.get(i), first + i));
        }
        List statements = account.getStatementList().getList();
        for (int i = 0; i < results.size(); i++) {
            ImportRow row = (ImportRow) results.get(i);
            for (int s = 0; s < statements.size() && row.statement == null; s++) {
                Statement st = (Statement) statements.get(s);
                if (row.getDate() >= st.getStartDateMs() && row.getDate() <= st.getEndDateMs()) {
                    st.addEvent(new AccountEvent(row.getDate(), row.getAmount(), row.getDescription(), row.getReference()));
                    st.sortEventList();
                    row.statement = st;
                }
            }
        }
        StatementUtil.applyInterestRates(account.getInterestRateList().getList(), statements);
        account.getStatementList().getMonitor().fireChanged();
        return results;
    }

    /** Clears the rows and the columns for the next import. */
    public final void reset() {
        items = new ArrayList();
        Arrays.fill(columns, -1);
    }
}
