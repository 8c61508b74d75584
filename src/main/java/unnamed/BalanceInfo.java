package unnamed;

/**
 * A balance and the date it stands at.
 */
public final class BalanceInfo {

    /** The balance. */
    public final double balance;

    /** The date of the balance in ms. */
    public final long date;

    /** Creates the info. */
    public BalanceInfo(double balance, long date) {
        this.balance = balance;
        this.date = date;
    }
}
