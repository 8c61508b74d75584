package bank.category;

import java.util.Iterator;
import java.util.regex.Pattern;

import lnn.data.account.AccountBeanImpl;
import unnamed.AccountEvent;
import unnamed.ApplicationContext;
import unnamed.ChangeMonitor;
import unnamed.MarkerEvent;
import unnamed.TotalsCalculator;

/**
 * A category: a name and a wildcard ('*' any text, '?' one character, case ignored) that picks
 * the transactions whose description it matches. A JavaBean stored with XMLEncoder.
 */
public final class Category {

    private String name = "";
    private String wildcard = "";
    private Pattern pattern;
    private final ChangeMonitor bean = new ChangeMonitor(this);

    /** Returns the name. */
    public final String getName() {
        return name;
    }

    /** Sets the name and fires "BEAN_CTG_COOS". */
    public final void setName(String name) {
        String old = this.name;
        this.name = name;
        bean.firePropertyChange("BEAN_CTG_COOS", old, name);
    }

    /** Returns the wildcard. */
    public final String getWildcard() {
        return wildcard;
    }

    /** Sets the wildcard and fires "BEAN_CTG_COOS". */
    public final void setWildcard(String wildcard) {
        String old = this.wildcard;
        this.wildcard = wildcard;
        pattern = null;
        bean.firePropertyChange("BEAN_CTG_COOS", old, wildcard);
    }

    /** Returns the change support. */
    public final ChangeMonitor getBean() {
        return bean;
    }

    /** Returns true when the wildcard matches the whole description. */
    public final boolean matches(String description) {
        if (wildcard == null || wildcard.length() == 0 || description == null) {
            return false;
        }
        if (pattern == null) {
            StringBuffer regex = new StringBuffer();
            for (int i = 0; i < wildcard.length(); i++) {
                char c = wildcard.charAt(i);
                if (c == '*') {
                    regex.append(".*");
                } else if (c == '?') {
                    regex.append('.');
                } else {
                    regex.append(Pattern.quote(String.valueOf(c)));
                }
            }
            pattern = Pattern.compile(regex.toString(), Pattern.CASE_INSENSITIVE | Pattern.DOTALL);
        }
        return pattern.matcher(description).matches();
    }

    /** Returns true when the event is a transaction (not a marker) that the wildcard matches. */
    public final boolean matches(AccountEvent event) {
        return !(event instanceof MarkerEvent) && matches(event.getDescription());
    }

    /** Returns the number of transactions of the program's data that the wildcard matches. */
    public final int countMatches() {
        int count = 0;
        Iterator e = TotalsCalculator.events((AccountBeanImpl)ApplicationContext.getInstance()
                .get("PROP_51_LACCL_DMC_NM")).iterator();
        while (e.hasNext()) {
            if (matches((AccountEvent)e.next())) {
                count++;
            }
        }
        return count;
    }

    /** Returns the status shown for the category: its wildcard and its number of matches. */
    public final String getWildcardStatusHTML() {
        return ApplicationContext.getInstance().format("app.16", "ctg.status",
                new String[] { wildcard == null ? "" : wildcard, String.valueOf(countMatches()) });
    }

    /** Returns the name. */
    @Override
    public final String toString() {
        return name == null ? "" : name;
    }
}
