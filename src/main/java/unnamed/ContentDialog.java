package unnamed;

import java.awt.Frame;

/**
 * Dialog that shows content with buttons of its own.
 */
public abstract class ContentDialog extends BaseDialog {

	/**
	 * @param ctx the application context
	 * @param parent the owner frame
	 * @param title the title
	 */
	public ContentDialog(final ApplicationContext ctx, final Frame parent, final String title) {
		super(ctx, parent, title);
	}
}
