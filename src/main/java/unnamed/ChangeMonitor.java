package unnamed;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

/**
 * The change support of a bean or list: Observers added without a name hear every change; Observers
 * and PropertyChangeListeners added under a property name hear that name's changes and every
 * general change.
 */
public final class ChangeMonitor extends Observable {

    private final Object source;

    /** Property name to its list of Observers and PropertyChangeListeners. */
    private final HashMap named = new HashMap();

    /** Creates a monitor for the given source bean. */
    public ChangeMonitor(Object source) {
        this.source = source;
    }

    /** Adds an Observer or a PropertyChangeListener for the named property. */
    public final void addListener(String name, Object l) {
        if (l == null) {
            return;
        }
        List list = (List)named.get(name);
        if (list == null) {
            list = new ArrayList();
            named.put(name, list);
        }
        if (!list.contains(l)) {
            list.add(l);
        }
    }

    /** Same as addListener. */
    public final void addObserver(String name, Object l) {
        addListener(name, l);
    }

    /** Removes an Observer or a PropertyChangeListener of the named property. */
    public final void removeListener(String name, Object l) {
        List list = (List)named.get(name);
        if (list != null) {
            list.remove(l);
        }
    }

    /** Same as removeListener. */
    public final void removeObserver(String name, Object l) {
        removeListener(name, l);
    }

    /** Tells every observer and every named listener that the bean changed. */
    public final void notifyChanged() {
        setChanged();
        notifyObservers(null);
        Iterator names = new ArrayList(named.keySet()).iterator();
        while (names.hasNext()) {
            deliver((String)names.next(), null, null);
        }
    }

    /** Same as notifyChanged. */
    public final void fireChanged() {
        notifyChanged();
    }

    /**
     * Tells the named property's listeners (Observers get update(monitor, name)) and the general
     * observers. Equal non-null old and new values are not reported.
     */
    public final void firePropertyChange(String name, Object oldValue, Object newValue) {
        if (oldValue != null && oldValue.equals(newValue)) {
            return;
        }
        deliver(name, oldValue, newValue);
        setChanged();
        notifyObservers(name);
    }

    private void deliver(String name, Object oldValue, Object newValue) {
        List list = (List)named.get(name);
        if (list == null) {
            return;
        }
        Iterator i = new ArrayList(list).iterator();
        while (i.hasNext()) {
            Object l = i.next();
            if (l instanceof Observer) {
                ((Observer)l).update(this, name);
            } else {
                ((PropertyChangeListener)l).propertyChange(
                        new PropertyChangeEvent(source, name, oldValue, newValue));
            }
        }
    }
}
