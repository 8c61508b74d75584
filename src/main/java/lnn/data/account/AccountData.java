package lnn.data.account;

import java.util.ArrayList;
import java.util.List;

/**
 * The root of the data file (XMLEncoder): the loan accounts and the categories.
 */
public final class AccountData {

    private BeanList accountList = new BeanList();
    private List categories = new ArrayList();

    /** Returns the accounts (LoanAccount). */
    public final BeanList getAccountList() {
        return accountList;
    }

    /** Sets the accounts. */
    public final void setAccountList(BeanList accountList) {
        this.accountList = accountList == null ? new BeanList() : accountList;
    }

    /** Returns the categories (bank.category.Category). */
    public final List getCategories() {
        return categories;
    }

    /** Sets the categories. */
    public final void setCategories(List categories) {
        this.categories = categories == null ? new ArrayList() : categories;
    }
}
