package unnamed;

import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.io.IOException;

import javax.swing.AbstractAction;

/**
 * Action that opens the purchase address (user setting user.purchase.address). When
 * opening fails it records so and offers the address to copy (IntroCopyDialog).
 */
public abstract class UrlOpener extends AbstractAction {

	/** User setting holding the purchase address. */
	static final String ADDRESS = "user.purchase.address";

	/** User setting recording that opening the address failed. */
	static final String FAILED = "user.browser.open.failed";

	/** The application context. */
	protected ApplicationContext context;

	/**
	 * @param context the application context
	 */
	public UrlOpener(ApplicationContext context) {
		this.context = context;
	}

	/** Opens an address. */
	public abstract void openUrl(String url) throws IOException;

	/** Opens the purchase address, or offers it to copy when that fails. */
	@Override
	public final void actionPerformed(ActionEvent e) {
		String url = context.getProperty(ADDRESS);
		try {
			openUrl(url);
			setOpenFailed(context, false);
		} catch (IOException ex) {
			setOpenFailed(context, true);
			new IntroCopyDialog(context, (Frame) context.get("PROP_FRM_AF"),
					ApplicationContext.getText("app.27", "title"), url).setVisible(true);
		}
	}

	/** @return whether opening the address was recorded as failed */
	static final boolean isOpenFailed(ApplicationContext context) {
		return context.config.getBoolean(FAILED);
	}

	/** Records whether opening the address failed. */
	static final void setOpenFailed(ApplicationContext context, boolean failed) {
		context.config.setProperty(FAILED, String.valueOf(failed));
	}
}
