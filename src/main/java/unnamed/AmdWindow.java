package unnamed;

import javax.swing.JFrame;

/**
 * The AMD window. A plain window with its title; closing it hides it, so the same
 * window shows again.
 */
public final class AmdWindow extends JFrame {

	/** Creates the window, titled from bundle app.main. */
	public AmdWindow() {
		super(ApplicationContext.getString("app.main", "amd.title"));
		setDefaultCloseOperation(HIDE_ON_CLOSE);
		setSize(400, 300);
	}
}
