package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.TreeSet;

import bank.category.Category;
import lnn.data.account.AccountBeanImpl;

/**
 * Works out the yearly totals per category: the sum of the year's transactions whose description
 * the category's wildcard matches.
 */
public final class TotalsCalculator {

    /**
     * Returns a CategoryTotal per category of the data (an AccountBeanImpl) for the year; with the
     * filter on, zero totals are left out.
     */
    public final List calculate(Object data, int year, boolean filterEnabled) {
        List events = events((AccountBeanImpl)data);
        List totals = new ArrayList();
        Iterator c = ((AccountBeanImpl)data).getData().getCategories().iterator();
        while (c.hasNext()) {
            Category category = (Category)c.next();
            CategoryTotal total = new CategoryTotal(category);
            Iterator e = events.iterator();
            while (e.hasNext()) {
                AccountEvent event = (AccountEvent)e.next();
                if (DateUtil.getYear(event.getDate()) == year && category.matches(event)) {
                    total.add(event.getAmount());
                }
            }
            if (!filterEnabled || Math.abs(total.getTotal()) >= 0.005) {
                totals.add(total);
            }
        }
        return totals;
    }

    /** Returns the years that have transactions, in order (Integer). */
    public final List getYears(Object data) {
        TreeSet years = new TreeSet();
        Iterator e = events((AccountBeanImpl)data).iterator();
        while (e.hasNext()) {
            AccountEvent event = (AccountEvent)e.next();
            if (!(event instanceof MarkerEvent)) {
                years.add(Integer.valueOf(DateUtil.getYear(event.getDate())));
            }
        }
        return new ArrayList(years);
    }

    /** Returns the events of the data's accounts; none for null. */
    public static List events(AccountBeanImpl data) {
        List events = new ArrayList();
        if (data != null) {
            Iterator a = data.getData().getAccountList().getList().iterator();
            while (a.hasNext()) {
                Iterator s = ((AccountBean)a.next()).getPeriodList().iterator();
                while (s.hasNext()) {
                    events.addAll(((StatementEvents)s.next()).getEventList());
                }
            }
        }
        return events;
    }
}
