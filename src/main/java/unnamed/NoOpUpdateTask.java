/*
 * Update task tied to the owner host whose refresh does nothing.
 */
package unnamed;

final class NoOpUpdateTask extends UpdateTask {
    NoOpUpdateTask(DialogHost host, DialogHost owner) {
        super(owner);
    }

    @Override
    public final void refresh() {
    }
}
