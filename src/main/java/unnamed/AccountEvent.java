package unnamed;

/**
 * An account event (a transaction): date, amount, description and reference. Positive amounts are
 * charges, negative ones payments and refunds.
 */
public class AccountEvent implements Comparable {

    private long date;
    private double amount;
    private String description = "";
    private String reference = "";

    /** Creates an empty event. */
    public AccountEvent() {
    }

    /** Creates an event with its values. */
    public AccountEvent(long date, double amount, String description, String reference) {
        this.date = date;
        this.amount = amount;
        this.description = description;
        this.reference = reference;
    }

    /** Returns the date in ms. */
    public final long getDate() {
        return date;
    }

    /** Sets the date in ms. */
    public final void setDate(long date) {
        this.date = date;
    }

    /** Returns the amount. */
    public final double getAmount() {
        return amount;
    }

    /** Sets the amount. */
    public final void setAmount(double amount) {
        this.amount = amount;
    }

    /** Returns the description. */
    public final String getDescription() {
        return description;
    }

    /** Sets the description. */
    public final void setDescription(String description) {
        this.description = description;
    }

    /** Returns the reference. */
    public final String getReference() {
        return reference;
    }

    /** Sets the reference. */
    public final void setReference(String reference) {
        this.reference = reference;
    }

    /** Orders events by date. */
    @Override
    public final int compareTo(Object o) {
        return Long.compare(date, ((AccountEvent)o).date);
    }
}
