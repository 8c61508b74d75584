package lnn.data.account;

import java.util.ArrayList;
import java.util.List;

import unnamed.ChangeMonitor;

/**
 * A list of beans with its change support.
 */
public final class BeanList {

    private List list = new ArrayList();
    private final ChangeMonitor monitor = new ChangeMonitor(this);

    /** Returns the list. */
    public final List getList() {
        return list;
    }

    /** Sets the list. */
    public final void setList(List list) {
        this.list = list == null ? new ArrayList() : list;
    }

    /** Returns the change support. */
    public final ChangeMonitor getMonitor() {
        return monitor;
    }
}
