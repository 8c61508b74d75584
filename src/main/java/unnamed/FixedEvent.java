package unnamed;

/**
 * An event that stays in its statement when events move, such as the interest charged for the
 * period.
 */
public final class FixedEvent extends AccountEvent {

    /** Creates an empty event. */
    public FixedEvent() {
    }

    /** Creates an event with its values. */
    public FixedEvent(long date, double amount, String description, String reference) {
        super(date, amount, description, reference);
    }
}
