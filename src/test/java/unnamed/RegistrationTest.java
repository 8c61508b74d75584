/*
 * Tests the trial, codes, upgrade dialog and purchase page against one program started for the
 * whole class, so its settings and state carry from test to test. Actions are started or buttons
 * clicked with later, which returns at once so the test thread stays free while a modal dialog
 * blocks the event thread. await polls the showing windows for a component of a class, answer
 * closes the showing option pane with a chosen value, and edt and retry run steps inside the
 * dialogs on the event thread.
 */
package unnamed;

import static org.junit.Assert.*;

import java.awt.Component;
import java.awt.Container;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.datatransfer.DataFlavor;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JCheckBox;
import javax.swing.JEditorPane;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** The trial and its codes, the upgrade dialog, the purchase page. */
public final class RegistrationTest {

	@ClassRule
	public static TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * Shared by all tests; started once in start and closed in stop.
	 */
	static MainFrame frame;
	static ApplicationContext app;

	@BeforeClass
	public static void start() throws Exception {
		frame = StartTest.start(new File(tmp.getRoot(), "a.xml"), new File(tmp.getRoot(), "u.properties"));
		app = ApplicationContext.getInstance();
	}

	@AfterClass
	public static void stop() throws Exception {
		StartTest.close(frame);
	}

	/** Runs the main frame's action NAME, or clicks button B, later on the event thread. */
	static void later(final String name, final AbstractButton b) {
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				if (b != null) b.doClick();
				else frame.actions.getAction(name).actionPerformed(null);
			}
		});
	}

	/**
	 * Unlike a search that stops at matches, this adds C itself and still searches inside each
	 * match.
	 */
	static List all(Component c, Class k, List found) {
		if (k.isInstance(c)) found.add(c);
		if (c instanceof Container) {
			Component[] cs = ((Container) c).getComponents();
			for (int i = 0; i < cs.length; i++) all(cs[i], k, found);
		}
		return found;
	}

	/** Waits for a showing window, or a component in one, of class K. */
	static Component await(Class k) throws Exception {
		// Up to 100 tries 100 ms apart, about ten seconds, before the test fails.
		for (int i = 0; i < 100; i++) {
			StartTest.flush();
			Window[] w = Window.getWindows();
			for (int j = 0; j < w.length; j++) {
				List l = w[j].isShowing() ? all(w[j], k, new ArrayList()) : new ArrayList();
				if (!l.isEmpty()) return (Component) l.get(0);
			}
			Thread.sleep(100);
		}
		throw new AssertionError("no " + k.getName());
	}

	/** Closes the showing message with ANSWER; returns its text. */
	static String answer(final Object answer) throws Exception {
		// The text is read before the value is set, which closes the pane.
		final JOptionPane p = (JOptionPane) await(JOptionPane.class);
		String text = String.valueOf(p.getMessage());
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				p.setValue(answer);
			}
		});
		// Lets the code waiting on the pane run before the test goes on.
		StartTest.flush();
		return text;
	}

	/** Closes W, or tries page 2 and OK of upgrade dialog U, on the event thread. */
	static void edt(final Window w, final UpgradeDialog u) throws Exception {
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				if (w != null) w.dispose();
				else {
					// Asks for page 2 and then OK; whether either holds is left to the dialog.
					u.pagePanel.setSelectedIndex(2);
					u.handleCall();
				}
			}
		});
	}

	/** Types CODE in the registration dialog and checks it, later on the event thread. */
	static void retry(final AccountLinkDialog d, final String code) {
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				d.codeArea.setText(code);
				d.retryButton.doClick();
			}
		});
	}

	static AbstractButton button(Container c, String text) {
		List l = all(c, AbstractButton.class, new ArrayList());
		for (int i = 0; i < l.size(); i++) {
			if (text.equals(((AbstractButton) l.get(i)).getText())) return (AbstractButton) l.get(i);
		}
		throw new AssertionError(text);
	}

	static String info(Container c) {
		// Collapses whitespace runs so a phrase matches across line breaks in the HTML.
		return ((JEditorPane) all(c, JEditorPane.class, new ArrayList()).get(0)).getText().replaceAll("\\s+", " ");
	}

	static String text(String key) {
		return ApplicationContext.getString("app.20", key);
	}

	@Test
	public void trialCountsFromFirstStartExpiresWithAlertAndCodesAreRefused() throws Exception {
		LinkState state = (LinkState) app.get("PROP_LK_LK");
		// Removing both stored values and reloading gives the full trial.
		LinkState.STORE.remove(LinkState.FIRST_START);
		LinkState.STORE.remove(LinkModel.EXPIRED);
		state.reload();
		assertEquals(DefaultCodes.TRIAL_DAYS, state.getTrialDays());
		// Five days after the first start, the dialog shows 25 days left.
		LinkState.STORE.putLong(LinkState.FIRST_START, System.currentTimeMillis() - 5L * 24 * 3600 * 1000);
		state.reload();
		later("MA_LINK", null);
		AccountLinkDialog d = (AccountLinkDialog) await(AccountLinkDialog.class);
		assertTrue(info(d).contains("25 days left"));
		// The button with text "an" shows the code area.
		later(null, button(d, text("an")));
		StartTest.flush();
		assertTrue(d.codeArea.isShowing());
		// A two-line code with both fields brings the message formatted with what
		// LicenceServer.check returns for the same values.
		retry(d, "AuthCode=LOAN-X\nSerialCode=1");
		assertEquals("<html>" + app.format("app.20", "ac", new String[] {licence.LicenceServer.check("LOAN-X", "1")}),
				answer(Integer.valueOf(JOptionPane.OK_OPTION)));
		// A bare code brings message "ab", and the dialog stays open for another try.
		retry(d, "LOAN-X");
		assertEquals("<html>" + text("ab"), answer(Integer.valueOf(JOptionPane.OK_OPTION)));
		assertTrue(d.isShowing());
		edt(d, null);

		// A first start in the future counts as negative days.
		LinkState.STORE.putLong(LinkState.FIRST_START, System.currentTimeMillis() + 5L * 24 * 3600 * 1000);
		state.reload();
		assertTrue(state.getTrialDays() < 0);
		// 31 days back the trial has expired, and the frame title gets the alert suffix.
		LinkState.STORE.putLong(LinkState.FIRST_START, System.currentTimeMillis() - 31L * 24 * 3600 * 1000);
		state.reload();
		later("MA_LINK", null);
		d = (AccountLinkDialog) await(AccountLinkDialog.class);
		assertTrue(info(d).contains("The trial has expired"));
		assertEquals("t - " + ApplicationContext.getString("app.main", "alert"), MainFrame.buildTitle(frame, "t"));
		edt(d, null);
		// Once expired, removing the first start still leaves the count below zero.
		LinkState.STORE.remove(LinkState.FIRST_START);
		state.reload();
		assertTrue(state.getTrialDays() < 0);
	}

	@Test
	public void upgradeNeedsTheLicenceAcceptedForPageTwoAndStart() throws Exception {
		later("MA_UPGRADE", null);
		UpgradeDialog d = (UpgradeDialog) await(UpgradeDialog.class);
		assertEquals(4, d.pagePanel.getTabCount());
		// Page 2 is refused while the licence box is unticked, and the dialog stays on page 0.
		edt(null, d);
		assertEquals(0, d.pagePanel.getSelectedIndex());
		assertTrue(d.isShowing());
		later(null, button(d, "Cancel"));
		// Cancel asks first; No keeps the dialog open.
		answer(Integer.valueOf(JOptionPane.NO_OPTION));
		assertTrue(d.isShowing());
		// Ticking the licence box lets page 2 and OK go through, closing the dialog as not
		// cancelled.
		later(null, (JCheckBox) all(d, JCheckBox.class, new ArrayList()).get(0));
		edt(null, d);
		assertEquals(2, d.pagePanel.getSelectedIndex());
		assertFalse(d.isShowing());
		assertFalse(d.isCancelled());
	}

	@Test
	public void openNowRecordsTheAddressOrOffersItToCopy() throws Exception {
		// The log file is read from RUNDLL32_LOG, with a fixed path when the variable is unset; it
		// is deleted first so only this run's write is read.
		String env = System.getenv("RUNDLL32_LOG");
		File log = new File(env != null ? env : "/tmp/rundll32-address.txt");
		log.delete();
		later("MA_BUY", null);
		BrowserPromptDialog d = (BrowserPromptDialog) await(BrowserPromptDialog.class);
		later(null, d.buttonBar.getButton(0));
		answer(Integer.valueOf(JOptionPane.OK_OPTION));
		// Waits up to five seconds for the file, then 200 ms more so the write can finish.
		for (int i = 0; i < 50 && !log.isFile(); i++) Thread.sleep(100);
		Thread.sleep(200);
		// The configured address, plus a newline, is what was handed on to be opened.
		assertEquals(app.getProperty(UrlOpener.ADDRESS) + "\n", new String(Files.readAllBytes(log.toPath())));
		assertFalse(d.isShowing());

		// With an ftp address, the copy dialog opens instead, with its box unticked; Copy puts the
		// address on the system clipboard.
		app.config.setProperty(UrlOpener.ADDRESS, "ftp://localhost/buy?id=1");
		later("MA_BUY", null);
		d = (BrowserPromptDialog) await(BrowserPromptDialog.class);
		later(null, d.buttonBar.getButton(0));
		IntroCopyDialog c = (IntroCopyDialog) await(IntroCopyDialog.class);
		assertFalse(((JCheckBox) all(c, JCheckBox.class, new ArrayList()).get(0)).isSelected());
		later(null, button(c, "Copy"));
		answer(Integer.valueOf(JOptionPane.OK_OPTION));
		assertEquals("ftp://localhost/buy?id=1", Toolkit.getDefaultToolkit().getSystemClipboard().getData(DataFlavor.stringFlavor));
		later(null, button(c, "Close"));
		answer(Integer.valueOf(JOptionPane.OK_OPTION));
		assertFalse(d.isShowing());
	}
}
