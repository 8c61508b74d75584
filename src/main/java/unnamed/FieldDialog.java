package unnamed;

import java.awt.Frame;

/**
 * Dialog of input fields, checked by validateFields when OK is pressed.
 */
public abstract class FieldDialog extends BaseDialog {

	/**
	 * @param ctx the application context
	 * @param parent the owner frame
	 * @param title the title
	 */
	public FieldDialog(final ApplicationContext ctx, final Frame parent, final String title) {
		super(ctx, parent, title);
	}
}
