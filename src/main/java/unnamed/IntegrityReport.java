package unnamed;

import javax.swing.JFrame;

/**
 * The integrity check report window. A plain window with its title; closing it hides it, so the same
 * window shows again.
 */
public final class IntegrityReport extends JFrame {

	/** Creates the window, titled from bundle app.main. */
	public IntegrityReport() {
		super(ApplicationContext.getString("app.main", "integrity.title"));
		setDefaultCloseOperation(HIDE_ON_CLOSE);
		setSize(400, 300);
	}

	/** Shows the window and brings it to the front. */
	public final void showReport() {
		setVisible(true);
		toFront();
	}
}
