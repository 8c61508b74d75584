/*
 * Starts the program, unticks the settings box and checks that MA_FSA greys, that the choice is
 * stored in the settings file, and that after a restart on the same files it is still grey until
 * ticked again.
 */
package unnamed;

import static org.junit.Assert.*;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** The settings checkbox greys or enables MA_FSA, and the choice lasts. */
public final class SettingsSwitchTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * Toggles the box once in a new settings dialog and returns whether MA_FSA is enabled after
	 * the event thread catches up.
	 */
	private static boolean click(MainFrame frame) throws Exception {
		SettingsDialog dialog = new SettingsDialog(ApplicationContext.getInstance(), frame);
		dialog.fsaBox.doClick();
		dialog.dispose();
		StartTest.flush();
		return frame.actions.getAction("MA_FSA").isEnabled();
	}

	@Test
	public void untickingGreysTheTaxPlanItemAfterARestartTooAndTickingEnablesIt() throws Exception {
		File data = new File(tmp.getRoot(), "a.xml");
		File settings = new File(tmp.getRoot(), "user.properties");
		MainFrame frame = StartTest.start(data, settings);
		assertTrue(frame.actions.getAction("MA_FSA").isEnabled());
		assertFalse(click(frame));
		StartTest.close(frame);
		// The stored flag is read after closing, from a new UserSettings.
		assertFalse(new UserSettings().getBoolean("user.fsa.enabled"));

		frame = StartTest.start(data, settings);
		assertFalse(frame.actions.getAction("MA_FSA").isEnabled());
		assertTrue(click(frame));
		StartTest.close(frame);
	}
}
