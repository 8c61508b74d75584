package unnamed;

import java.util.ArrayList;

import bank.account.Statement;

/**
 * One row of an imported file: its values and the fields read from them.
 */
public final class ImportRow {

    private final int line;
    private final ArrayList values;
    private final long date;
    private final String description;
    private final String reference;
    private final double amount;
    /** The statement the row was added to, or null. */
    Statement statement;

    /**
     * @param line the line number in the file
     * @param values the file's values of the row
     * @param date the date in ms
     * @param description the description
     * @param reference the reference
     * @param amount the amount
     */
    public ImportRow(int line, ArrayList values, long date, String description, String reference, double amount) {
        this.line = line;
        this.values = values;
        this.date = date;
        this.description = description;
        this.reference = reference;
        this.amount = amount;
    }

    /** Returns the line number in the file. */
    public final int getLine() {
        return line;
    }

    /** Returns the file's values of the row. */
    public final ArrayList getValues() {
        return values;
    }

    /** Returns the date in ms. */
    public final long getDate() {
        return date;
    }

    /** Returns the description. */
    public final String getDescription() {
        return description;
    }

    /** Returns the reference. */
    public final String getReference() {
        return reference;
    }

    /** Returns the amount. */
    public final double getAmount() {
        return amount;
    }

    /** Returns the statement the row was added to, or null when none holds its date. */
    public final Statement getStatement() {
        return statement;
    }
}
