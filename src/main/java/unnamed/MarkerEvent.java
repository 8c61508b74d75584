package unnamed;

/**
 * An event that marks a date in a statement (an interest rate change); not a transaction.
 */
public final class MarkerEvent extends AccountEvent {

    /** Creates an empty marker. */
    public MarkerEvent() {
    }

    /** Creates a marker with its values. */
    public MarkerEvent(long date, double amount, String description, String reference) {
        super(date, amount, description, reference);
    }
}
