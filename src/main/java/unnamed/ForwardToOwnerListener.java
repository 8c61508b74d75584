/*
 * Action listener that passes each event, unread, to the static DialogHost.handleForward for the
 * host it was built with.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ForwardToOwnerListener implements ActionListener {
    private DialogHost owner;

    ForwardToOwnerListener(DialogHost host) {
        this.owner = host;
    }

    @Override
    public final void actionPerformed(ActionEvent event) {
        DialogHost.handleForward(this.owner);
    }
}
