/*
 * Action listener that calls handleCall on its DialogHost for every action event, ignoring the
 * event itself.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class OwnerCallListener implements ActionListener {
    private DialogHost owner;

    OwnerCallListener(DialogHost host) {
        this.owner = host;
    }

    @Override
    public final void actionPerformed(ActionEvent event) {
        this.owner.handleCall();
    }
}
