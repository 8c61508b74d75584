package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;

/**
 * Makes the registration dialog's purchase button, which runs the registered action
 * MA_HTTRLNTHWB. Registered as PROP_ONLNSHP.
 */
public final class LinkControls implements ActionListener {

	private ApplicationContext app;

	/**
	 * @param app the application context
	 */
	public LinkControls(ApplicationContext app) {
		this.app = app;
	}

	/** @return a new purchase button */
	public final JButton createLinkButton() {
		JButton button = new JButton(ApplicationContext.getString("app.20", "buy"));
		button.addActionListener(this);
		return button;
	}

	/** Opens the purchase page. */
	@Override
	public final void actionPerformed(ActionEvent e) {
		LinkModel model = (LinkModel) app.lookup("LC.aP", "PROP_MS_AMS");
		model.getActions().getAction("MA_HTTRLNTHWB").actionPerformed(e);
	}
}
