/*
 * Runnable that applies a property change to the MA_FSA action of the owner's frame. The event's
 * new value, read as a Boolean, turns the action on or off while it stays visible.
 */
package unnamed;

import java.beans.PropertyChangeEvent;

import javax.swing.Action;

final class FsaToggleTask implements Runnable {
    private PropertyChangeEvent event;
    private FsaPropertyListener owner;

    FsaToggleTask(FsaPropertyListener owner, PropertyChangeEvent event) {
        this.owner = owner;
        this.event = event;
    }

    public final void run() {

        // return immediately if no MA_FSA action
        final Action fsaAction = this.owner.frame.actions.getAction("MA_FSA");
        if (fsaAction == null) {
            return;
        }

        // enable/disable depending on the new property value
        final Boolean fsaEnabled = (Boolean)this.event.getNewValue();
        // Auto-unboxing in this test needs a non-null Boolean new value; true uses the default
        // enabled state, and false always disables.
        if (fsaEnabled) {
            this.owner.frame.actions.setActionState(
                    fsaAction,
                    ActionDefaults.ENABLED,
                    ActionDefaults.VISIBLE
            );
        } else {
            this.owner.frame.actions.setActionState(
                    fsaAction,
                    false,
                    ActionDefaults.VISIBLE
            );
        }
    }
}
