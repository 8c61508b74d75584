/*
 * Action listener that calls handleSecondCall on its DialogHost for every action event, ignoring
 * the event itself.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class OwnerSecondCallListener implements ActionListener {
    private DialogHost owner;

    OwnerSecondCallListener(DialogHost host) {
        this.owner = host;
    }

    @Override
    public final void actionPerformed(ActionEvent event) {
        this.owner.handleSecondCall();
    }
}
