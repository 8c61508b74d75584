package bank.category;

import java.util.Iterator;
import java.util.List;
import java.util.Observable;

import lnn.data.account.AccountData;

/**
 * The categories of the data file (registered as PROP_20_PCTGL_DMC_NM); tells its observers when
 * the list changes.
 */
public final class ParentCategoryModelController extends Observable {

    private final AccountData data;

    /** Creates the controller of the data's categories. */
    public ParentCategoryModelController(AccountData data) {
        this.data = data;
    }

    /** Returns the categories (Category). */
    public final List getCategories() {
        return data.getCategories();
    }

    /** Replaces the categories and tells the observers. */
    public final void setCategories(List categories) {
        data.setCategories(categories);
        setChanged();
        notifyObservers();
    }

    /** Returns the first category whose wildcard matches the description, or null. */
    public final Category findCategory(String description) {
        Iterator i = data.getCategories().iterator();
        while (i.hasNext()) {
            Category c = (Category)i.next();
            if (c.matches(description)) {
                return c;
            }
        }
        return null;
    }
}
