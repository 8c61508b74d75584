package unnamed;

/**
 * The frame whose title a TitleUpdater sets.
 */
final class TitleContext {

	/** The frame. */
	final MainFrame frame;

	TitleContext(MainFrame frame) {
		this.frame = frame;
	}
}
