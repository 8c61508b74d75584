/*
 * Checks that four window actions each create their window on first use, store it in the
 * application context under a key, and show that same window again after it was hidden.
 */
package unnamed;

import static org.junit.Assert.*;

import java.awt.Window;
import java.io.File;

import javax.swing.Action;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** Each window action creates its window once and shows the same one again. */
public final class WindowsOnDemandTest {

	/**
	 * Gives each run a new folder, so the data and properties files named in it are not left over
	 * from earlier runs.
	 */
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void eachWindowIsCreatedOnceAndShownAgain() throws Exception {
		MainFrame frame = StartTest.start(new File(tmp.getRoot(), "a.xml"), new File(tmp.getRoot(), "u.properties"));
		ApplicationContext app = ApplicationContext.getInstance();
		Action[] actions = {new OpenAmdAction(), new OpenIntegrityReportAction(), new ShowYearlyTotalAction(),
				new OpenTaxPlanAction()};
		// Each key is paired by index with the action at the same position.
		String[] keys = {"PROP_AMD_AMD", "PROP_INTCHK_RPT", "PROP_YT_YRTLS", "PROP_TP_TP"};
		assertNull(app.get(keys[0]));
		for (int i = 0; i < keys.length; i++) {
			actions[i].actionPerformed(null);
			Window window = (Window) app.get(keys[i]);
			assertTrue(keys[i], window.isShowing());
			// Hiding the window first means the later isShowing check can only pass if the second
			// action call shows the stored window again.
			window.setVisible(false);
			actions[i].actionPerformed(null);
			assertSame(window, app.get(keys[i]));
			assertTrue(window.isShowing());
		}
		StartTest.close(frame);
	}
}
