package unnamed;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

import javax.swing.JEditorPane;
import javax.swing.JScrollPane;

/**
 * Page of a dialog host showing an HTML page: one of the program's pages (html/) or a
 * page at an address. Its name (the page's file name, or "web.page") names its tab.
 */
public class HtmlPage extends FormPanel {

	private ApplicationContext resources;
	private JEditorPane pane = new JEditorPane();

	/**
	 * @param resources the application context
	 * @param host the dialog host
	 * @param scrolled true to show the page in a scroll pane of the page size
	 */
	public HtmlPage(ApplicationContext resources, DialogHost host, boolean scrolled) {
		super(host);
		this.resources = resources;
		pane.setContentType("text/html");
		pane.setEditable(false);
		pane.setBackground(Color.white);
		setBackground(Color.white);
		c.fill = GridBagConstraints.BOTH;
		c.insets = new Insets(0, 0, 0, 0);
		if (scrolled) {
			JScrollPane scroll = new JScrollPane(pane);
			scroll.setPreferredSize(new Dimension(650, 300));
			add(scroll);
		} else {
			add(pane);
		}
	}

	/** Shows the program's page html/NAME. */
	public final void loadResource(String name) {
		setName(name);
		URL url = HtmlPage.class.getClassLoader().getResource(ApplicationContext.getResourcePath("ap16") + name);
		read(url == null ? name : url.toString());
	}

	/** Shows the page at an address. */
	public final void loadPage(String address) {
		setName("web.page");
		read(address);
	}

	/** Reads the page; a page that cannot be read shows why. */
	private void read(String address) {
		try {
			URLConnection conn = new URL(address).openConnection();
			conn.setConnectTimeout(5000);
			conn.setReadTimeout(5000);
			InputStream in = conn.getInputStream();
			try {
				pane.read(in, null);
			} finally {
				in.close();
			}
		} catch (IOException e) {
			pane.setText(resources.format("app", "page.failed", new String[] {address}));
		}
		pane.setCaretPosition(0);
	}
}
