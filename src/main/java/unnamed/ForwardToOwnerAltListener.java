/*
 * Action listener that passes each event, unread, to the static DialogHost.handleAltForward for
 * the host it was built with.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ForwardToOwnerAltListener implements ActionListener {
    private DialogHost owner;

    ForwardToOwnerAltListener(DialogHost host) {
        this.owner = host;
    }

    @Override
    public final void actionPerformed(ActionEvent event) {
        DialogHost.handleAltForward(this.owner);
    }
}
