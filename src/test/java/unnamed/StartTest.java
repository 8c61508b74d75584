/*
 * Starts the program as its main method does, on a data file and a settings file, and checks what
 * it shows and what closing writes back. start sets the settings path before calling Main.main,
 * then waits for the event thread and returns the frame from the context; close sends the frame a
 * window-closing event. Other tests start and stop the program with these helpers, and use flush
 * to wait for queued event work.
 */
package unnamed;

import static org.junit.Assert.*;

import java.awt.event.WindowEvent;
import java.io.File;
import java.nio.file.Files;

import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import lnn.data.account.AccountBeanImpl;
import lnn.data.account.LoanAccount;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** The program starts on a data file, lists its accounts and writes it back on closing. */
public final class StartTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/** Starts the program as main does, with the user settings in SETTINGS. */
	static MainFrame start(File data, File settings) throws Exception {
		// Set before Main.main runs, so the settings are read from SETTINGS.
		System.setProperty("loanaccounts.settings", settings.getPath());
		Main.main(new String[] {data.getPath()});
		flush();
		// The frame is fetched from the context, not returned by main.
		return (MainFrame) ApplicationContext.getInstance().get("PROP_FRM_AF");
	}

	/** Waits until the event thread has run what was queued. */
	static void flush() throws Exception {
		// An empty task: once invokeAndWait returns, all work queued before it has run.
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
			}
		});
	}

	/** Closes the main window as its close box does. */
	static void close(final MainFrame frame) throws Exception {
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				// Dispatched on the event thread, as the close box would; closing writes the data
				// file.
				frame.dispatchEvent(new WindowEvent(frame, WindowEvent.WINDOW_CLOSING));
			}
		});
	}

	@Test
	public void startListsBothAccountsAndClosingWritesTheFileBack() throws Exception {
		File data = new File(tmp.getRoot(), "accounts.xml");
		// Works on a copy so the example file is never changed.
		Files.copy(new File("example/accounts.xml").toPath(), data.toPath());
		File settings = new File(tmp.getRoot(), "user.properties");
		MainFrame frame = start(data, settings);
		ApplicationContext app = ApplicationContext.getInstance();
		assertTrue(frame.isShowing());
		assertEquals(ApplicationContext.getString("app.main", "title"), frame.getTitle());
		AccountPanel panel = (AccountPanel) app.get("PROP_AP_AP");
		assertEquals(2, panel.getTable().getRowCount());
		final LoanStatementPanel statements = (LoanStatementPanel) app.get("PROP_LSP_LSP");
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				((JTabbedPane) statements.getParent()).setSelectedComponent(statements);
			}
		});
		flush();
		JTable table = statements.statementTablePanel.getTable();
		// The table is exactly two rows high, one per statement of the first account.
		assertEquals(2 * table.getRowHeight(), table.getHeight());
		LoanAccount first = (LoanAccount) ((AccountBeanImpl) app.get("PROP_51_LACCL_DMC_NM"))
				.getData().getAccountList().getList().get(0);
		first.setName("Renamed");
		close(frame);
		assertFalse(frame.isDisplayable());
		// Reads the file back and checks the rename, and that the offset account is the very
		// object at list index 1.
		java.util.List list = Main.read(data).getAccountList().getList();
		LoanAccount read = (LoanAccount) list.get(0);
		assertEquals("Renamed", read.getName());
		assertSame(list.get(1), read.getOffsetAccount());
		assertFalse(read.getStatementList().getList().isEmpty());
		assertTrue(settings.isFile());
	}

	@Test
	public void missingFileStartsEmptyAndIsWrittenOnClosing() throws Exception {
		File data = new File(tmp.getRoot(), "new.xml");
		MainFrame frame = start(data, new File(tmp.getRoot(), "user.properties"));
		AccountPanel panel = (AccountPanel) ApplicationContext.getInstance().get("PROP_AP_AP");
		assertEquals(0, panel.getTable().getRowCount());
		// The action must run on an empty account list, and closing still writes the file.
		frame.actions.getAction("MA_LIR").actionPerformed(null);
		close(frame);
		assertEquals(0, Main.read(data).getAccountList().getList().size());
		assertTrue(data.isFile());
	}
}
