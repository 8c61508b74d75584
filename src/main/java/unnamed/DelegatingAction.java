/*
 * Swing action whose every firing calls handleAction on the DialogHost given at construction,
 * ignoring the event.
 */
package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

final class DelegatingAction extends AbstractAction {
    private DialogHost owner;

    DelegatingAction(DialogHost host) {
        super();
        this.owner = host;
    }

    @Override
    public final void actionPerformed(ActionEvent event) {
        this.owner.handleAction();
    }
}
