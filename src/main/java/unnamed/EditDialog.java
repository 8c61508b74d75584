package unnamed;

import java.awt.Frame;

/**
 * Dialog whose OK copies: it closes only when copyRates succeeds.
 */
public abstract class EditDialog extends BaseDialog {

	/**
	 * @param ctx the application context
	 * @param parent the owner frame
	 * @param title the title
	 */
	public EditDialog(final ApplicationContext ctx, final Frame parent, final String title) {
		super(ctx, parent, title);
	}

	/** OK runs copyRates. */
	@Override
	protected final boolean validateInput() {
		return copyRates();
	}

	/** @return whether the copy was made */
	protected abstract boolean copyRates();
}
