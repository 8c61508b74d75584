package lnn.data.account;

/**
 * Holds the data file's AccountData for the program (registered as PROP_51_LACCL_DMC_NM).
 */
public final class AccountBeanImpl {

    private AccountData data;

    /** Creates the holder of the data. */
    public AccountBeanImpl(AccountData data) {
        this.data = data == null ? new AccountData() : data;
    }

    /** Returns the data. */
    public final AccountData getData() {
        return data;
    }

    /** Same as getData. */
    public final AccountData getAccountData() {
        return data;
    }
}
