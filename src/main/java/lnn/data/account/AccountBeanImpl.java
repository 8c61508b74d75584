package lnn.data.account;

import java.util.ArrayList;
import java.util.List;

import unnamed.AccountBean;
import unnamed.ChangeMonitor;

/**
 * Holds the data file's AccountData for the program (registered as PROP_51_LACCL_DMC_NM); as an
 * AccountBean it stands for the whole account list, with no periods of its own.
 */
public final class AccountBeanImpl implements AccountBean {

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

    /** Returns "". */
    public final String getDisplayName() {
        return "";
    }

    /** Returns an empty list. */
    public final List getPeriodList() {
        return new ArrayList();
    }

    /** Does nothing. */
    public final void sortPeriodList() {
    }

    /** Returns the account list's change support. */
    public final ChangeMonitor getMonitor() {
        return data.getAccountList().getMonitor();
    }
}
