package unnamed;

/**
 * Task a dialog host runs each time it turns to another page.
 */
abstract class UpdateTask {

	/** The host whose pages this task follows. */
	protected DialogHost owner;

	UpdateTask(DialogHost owner) {
		this.owner = owner;
	}

	/** Brings what depends on the shown page up to date. */
	public abstract void refresh();
}
