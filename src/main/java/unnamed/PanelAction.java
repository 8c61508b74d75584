package unnamed;

import javax.swing.AbstractAction;

/**
 * Base of the main window's menu actions: gives them the application context.
 */
public abstract class PanelAction extends AbstractAction {

	/** The application context. */
	protected final ApplicationContext app = ApplicationContext.getInstance();

	/** The application context (same object as app). */
	protected final ApplicationContext properties = app;
}
