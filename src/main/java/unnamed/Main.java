package unnamed;

import java.awt.Frame;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.beans.XMLDecoder;
import java.beans.XMLEncoder;
import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

import javax.swing.SwingUtilities;

import bank.category.ParentCategoryModelController;
import lnn.data.account.AccountBeanImpl;
import lnn.data.account.AccountData;

/**
 * The start of the program: loads the data file named on the command line,
 * registers the shared objects and shows the main window. Closing the main
 * window writes the data file and the user settings back.
 */
public final class Main implements Runnable {

	private final File file;

	private Main(File file) {
		this.file = file;
	}

	/**
	 * Starts the program.
	 *
	 * @param args the data file (default accounts.xml)
	 * @throws Exception when the window cannot be built
	 */
	public static void main(String[] args) throws Exception {
		SwingUtilities.invokeAndWait(new Main(new File(args.length > 0 ? args[0] : "accounts.xml")));
	}

	/** Builds and shows the main window (on the event thread). */
	public final void run() {
		final ApplicationContext app = new ApplicationContext(new UserSettings());
		final AccountBeanImpl accounts = new AccountBeanImpl(read(file));
		app.register("PROP_51_LACCL_DMC_NM", accounts);
		app.register("PROP_20_PCTGL_DMC_NM", new ParentCategoryModelController(accounts.getData()));
		app.register("PROP_MSCA_LAMS", new AccountProperties(app));
		app.register("PROP_ADVLNRPTFCD", new RateDefinition());
		app.register("PROP_MS_AMS", new LinkModel(app));
		app.register("PROP_LK_LK", new LinkState(app));
		app.register("PROP_ONLNSHP", new LinkControls(app));
		app.register("PROP_AOMDEFCD", new DefaultCodes());
		final MainFrame frame = new MainFrame(app);
		app.register("PROP_PARENT_CATEGORY_PANEL", new ParentCategoryPanel(app));
		frame.createWindow("PROP_TP_TP");
		frame.addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				write(accounts.getData(), file);
				app.config.save();
				Frame[] frames = Frame.getFrames();
				for (int i = 0; i < frames.length; i++) {
					frames[i].dispose();
				}
			}
		});
		frame.setVisible(true);
		frame.actions.getAction("MA_AP").actionPerformed(null);
	}

	/** Reads the data file; a missing file gives empty data. */
	static AccountData read(File file) {
		if (!file.exists()) {
			return new AccountData();
		}
		try {
			XMLDecoder in = new XMLDecoder(new BufferedInputStream(new FileInputStream(file)));
			try {
				return (AccountData) in.readObject();
			} finally {
				in.close();
			}
		} catch (IOException e) {
			throw ErrorFactory.wrap("read " + file, e);
		}
	}

	/** Writes the data file. */
	static void write(AccountData data, File file) {
		try {
			XMLEncoder out = new XMLEncoder(new BufferedOutputStream(new FileOutputStream(file)));
			out.writeObject(data);
			out.close();
		} catch (IOException e) {
			throw ErrorFactory.wrap("write " + file, e);
		}
	}
}
