package unnamed;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.event.KeyEvent;

import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.KeyStroke;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Dialog of HTML pages in tabs under an intro, with help, previous, next, OK and Cancel
 * buttons. Subclasses fill the pages in createPages and say when a page may be shown
 * (canNavigate) and when the dialog may close (canClose). Pages are numbered from 0.
 */
public abstract class DialogHost extends BaseDialog implements ChangeListener {

	/** The pages, pageCount of them, made by createPages. */
	protected HtmlPage[] pages;

	/** Number of pages. */
	protected int pageCount;

	/** Title, set by createPages. */
	protected String title = "";

	/** Panel above the pages, holding introPanel. */
	protected JPanel topPanel = new JPanel(new BorderLayout());

	/** Panel of the buttons. */
	protected JPanel bottomPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));

	/** The intro above the pages. */
	protected JPanel introPanel = new JPanel();

	/** The pages' tabs. */
	protected JTabbedPane pagePanel = new JTabbedPane();

	/** Which buttons show. */
	protected boolean helpButtonShown, cancelButtonShown = true, previousButtonShown = true, nextButtonShown = true;

	/** An extra button and two links; this host has none, so they stay hidden. */
	protected boolean extraButtonShown, linkShown, secondLinkShown;

	/** Text of the OK button. */
	protected String okButtonText = ApplicationContext.getText("button.4");

	/** Runs at each change of page. */
	protected UpdateTask updateTask = new NoOpUpdateTask(this, this);

	private int current;
	private JButton okButton, nextButton, previousButton;

	/**
	 * @param app the application context
	 * @param owner the owner frame
	 */
	protected DialogHost(ApplicationContext app, Frame owner) {
		super(app, owner, "");
		topPanel.add(introPanel, BorderLayout.CENTER);
		JPanel content = new JPanel(new BorderLayout());
		content.add(topPanel, BorderLayout.NORTH);
		content.add(pagePanel, BorderLayout.CENTER);
		setContentPane(content);
		buttonPanel.add(bottomPanel);
		getRootPane().registerKeyboardAction(new OwnerSecondCallListener(this),
				KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), JComponent.WHEN_IN_FOCUSED_WINDOW);
	}

	/** Fills title, introPanel and pages. */
	protected abstract void createPages();

	/** Gives the panels the dialog's background. */
	public void refreshColors() {
		Color bg = getBackground();
		getContentPane().setBackground(bg);
		buttonPanel.setBackground(bg);
		introPanel.setBackground(bg);
	}

	/** Lays the dialog out again. */
	public final void refreshLayout() {
		getContentPane().validate();
		repaint();
	}

	/** Makes the pages and buttons on the first show. */
	@Override
	public void show() {
		if (pages == null) {
			pages = new HtmlPage[pageCount];
			createPages();
			setTitle(title);
			for (int i = 0; i < pageCount; i++) {
				pagePanel.addTab(ApplicationContext.getString(getResourceKey(), pages[i].getName()), pages[i]);
			}
			pagePanel.addChangeListener(this);
			if (helpButtonShown) {
				Action help = new DelegatingAction(this);
				help.putValue(Action.NAME, ApplicationContext.getText("button.17"));
				bottomPanel.add(new JButton(help));
			}
			previousButton = addButton(ApplicationContext.getText("host.previous"), previousButtonShown);
			previousButton.addActionListener(new ForwardToOwnerAltListener(this));
			nextButton = addButton(ApplicationContext.getText("host.next"), nextButtonShown);
			nextButton.addActionListener(new ForwardToOwnerListener(this));
			okButton = addButton(okButtonText, true);
			okButton.addActionListener(new OwnerCallListener(this));
			addButton(ApplicationContext.getText("button.3"), cancelButtonShown).addActionListener(new OwnerSecondCallListener(this));
			refreshButtons();
		}
		super.show();
	}

	private JButton addButton(String text, boolean shown) {
		JButton button = new JButton(text);
		button.setVisible(shown);
		bottomPanel.add(button);
		return button;
	}

	/** Enables OK, next and previous as canClose and canNavigate allow (once shown). */
	final void refreshButtons() {
		if (okButton == null) {
			return;
		}
		okButton.setEnabled(canClose());
		nextButton.setEnabled(canNavigate(current + 1));
		previousButton.setEnabled(canNavigate(current - 1));
	}

	/** Turns to the selected tab when canNavigate allows it, else back to the shown page. */
	@Override
	public final void stateChanged(ChangeEvent e) {
		int np = pagePanel.getSelectedIndex();
		if (np == current) {
			return;
		}
		if (!canNavigate(np)) {
			pagePanel.setSelectedIndex(current);
			return;
		}
		current = np;
		updateTask.refresh();
		refreshButtons();
	}

	/** @return whether page np (from 0) may be shown */
	protected boolean canNavigate(int np) {
		return np >= 0 && np < pageCount;
	}

	/** @return whether the dialog may close with OK */
	protected boolean canClose() {
		return true;
	}

	/** Cancel: closes the dialog; subclasses ask first. */
	protected void confirmCancel() {
		super.onCancel();
	}

	/** Closes the dialog as cancelled when the user answers yes to QUESTION. */
	protected final void confirmExit(String question) {
		if (JOptionPane.showConfirmDialog(this, question, title, JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION) {
			super.onCancel();
		}
	}

	/** OK closes the dialog only when canClose allows it. */
	@Override
	protected final boolean validateFields() {
		return canClose();
	}

	/** The close box runs Cancel. */
	@Override
	protected final void onCancel() {
		confirmCancel();
	}

	/** Help: shows the dialog's help text. */
	final void handleAction() {
		JOptionPane.showMessageDialog(this, Branding.htmlPrefix() + ApplicationContext.getString(getResourceKey(), "help"),
				title, JOptionPane.INFORMATION_MESSAGE);
	}

	/** Next: turns to the next page. */
	static final void handleForward(DialogHost host) {
		host.pagePanel.setSelectedIndex(Math.min(host.current + 1, host.pageCount - 1));
	}

	/** Previous: turns to the page before. */
	static final void handleAltForward(DialogHost host) {
		host.pagePanel.setSelectedIndex(Math.max(host.current - 1, 0));
	}

	/** OK: closes the dialog when canClose allows it. */
	final void handleCall() {
		onOpen();
	}

	/** Cancel. */
	final void handleSecondCall() {
		confirmCancel();
	}
}
