package unnamed;

import java.util.Observable;
import java.util.Observer;

/**
 * Refreshes its owner whenever the observed object changes.
 */
final class RefreshObserver implements Observer {
    private RefreshablePanel owner;

    /**
     * @param owner owner
     */
    RefreshObserver(RefreshablePanel owner) {
        this.owner = owner;
    }

    /**
     * The observable and argument are ignored; any notification refreshes the whole owner.
     */
    public final void update(Observable observable, Object arg) {
        owner.refresh();
    }
}
