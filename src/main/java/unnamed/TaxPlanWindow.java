package unnamed;

import javax.swing.JFrame;

/**
 * The Tax Plan window. A plain window with its title; closing it hides it, so the same
 * window shows again.
 */
public final class TaxPlanWindow extends JFrame {

	/** Creates the window, titled from bundle app.main. */
	public TaxPlanWindow() {
		super(ApplicationContext.getString("app.main", "taxplan.title"));
		setDefaultCloseOperation(HIDE_ON_CLOSE);
		setSize(400, 300);
	}

	/** Shows the window and brings it to the front. */
	public final void showWindow() {
		setVisible(true);
		toFront();
	}
}
