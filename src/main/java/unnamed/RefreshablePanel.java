package unnamed;

/**
 * A panel that shows its data afresh when told.
 */
public interface RefreshablePanel {

	/** Shows the data afresh. */
	void refresh();
}
