/*
 * Lets the user link the application by pasting a code into a text area, with the text and
 * controls chosen from a shared link state and a state string. The constructor fetches the link
 * model, link state and link controls from the settings and builds four rows: header, info pane,
 * link button and code area. setState picks save or confirm, and show then lays out editable code
 * entry, a read-only view for state aA, or a status view; dispose clears the state. commitCode
 * applies the text as properties, after parseAndLink in plugin mode, and checkMarkedCode checks
 * only the text between two markers.
 */
package unnamed;

import java.awt.Color;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.io.ByteArrayInputStream;
import java.util.Date;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.text.Document;

public final class AccountLinkDialog extends BaseDialog {

	/**
	 * Resource key of this dialog.
	 */
	@Override
	public final String getResourceKey() {
		return "app.20";
	}

	/**
	 * Built once when the class loads and put in front of every HTML text the dialog shows, in
	 * labels, the info pane and message boxes.
	 */
	static String header = Branding.htmlPrefix();
	private LinkModel linkService;
	LinkState linkState;
	private LinkControls linkControls;
	private JEditorPane infoPane = new JEditorPane("text/html", "");
	JTextArea codeArea;
	private JScrollPane codeScroll;
	private FormPanel panel = new FormPanel();
	private JButton altButton;
	JButton retryButton;
	private JLabel headerLabel;
	private JButton linkButton;
	/**
	 * Holds the link button's visibility as created; show restores it only for a registered,
	 * enabled link outside states aU and aW.
	 */
	private boolean linkVisible;
	private JButton cancelButton;
	private JLabel spacerLabel;
	private JButton confirmButton;
	private JButton saveButton;
	private JButton deleteButton;
	private JButton buttonBar;
	/**
	 * Set only by checkMarkedCode, and true only after a marked code checks as result 0.
	 */
	boolean linkPending;
	/**
	 * Empty until setState runs and again after dispose; show compares it with aE, aU, aW and aA.
	 */
	String state = "";
	/** Initial Dialog Message */
	String message;

	/**
	 * Constructor for the AccountLinkDialog object
	 *
	 * @param settings
	 *            Session Settings
	 * @param parent
	 *            Parent Frame for this Dialog
	 */
	public AccountLinkDialog(final ApplicationContext settings, final Frame parent) {

		// call super constructor
		super(settings, parent, ApplicationContext.getString("app.20", "t"));

		// initialize
		linkService = (LinkModel) settings.lookup("RED.cnstr", "PROP_MS_AMS");
		linkState = (LinkState) settings.lookup("RED.cnstr", "PROP_LK_LK");
		linkControls = (LinkControls) settings.lookup("RED.cnstr",
				"PROP_ONLNSHP");

		// The form panel's gaps are 5 vertical and 10 horizontal, and they set every inset below.
		int v = panel.getVerticalGap();
		int h = panel.getHorizontalGap();
		// add components
		panel.setBorder(BorderFactory.createEtchedBorder());
		panel.setBackground(Color.white);
		GridBagConstraints gc = new GridBagConstraints();
		gc.gridx = 0;
		gc.anchor = GridBagConstraints.WEST;
		gc.weightx = 1.0;
		gc.gridy = 0;
		gc.fill = GridBagConstraints.NONE;
		gc.insets = new Insets(0, h, 0, h);
		gc.anchor = GridBagConstraints.WEST;
		headerLabel = new JLabel(header + "<h3>" + ApplicationContext.getText("ap5.1") + "</h3>");
		headerLabel.setBackground(Color.white);
		panel.add(headerLabel, gc);
		gc.gridy = 1;
		gc.insets = new Insets(0, h, v, h);
		gc.fill = GridBagConstraints.HORIZONTAL;
		gc.anchor = GridBagConstraints.WEST;
		infoPane.setEditable(false);
		infoPane.setBackground(Color.white);
		panel.add(infoPane, gc);
		gc.gridy = 2;
		gc.fill = GridBagConstraints.NONE;
		gc.insets = new Insets(v, h, v, h);
		gc.anchor = GridBagConstraints.CENTER;
		linkButton = linkControls.createLinkButton();
		linkButton.setBackground(Color.white);
		// Captured before show hides the button in most views, so the original visibility can be
		// restored later.
		linkVisible = linkButton.isVisible();
		panel.add(linkButton, gc);
		gc.gridy = 3;
		gc.insets = new Insets(v, h, v, h);
		gc.fill = GridBagConstraints.HORIZONTAL;
		// The starting code-area text depends on whether the link state was registered when the
		// dialog was built, and show puts this text back each time it opens.
		if(linkState.isRegistered()) message = ApplicationContext.getString("app.20", "e3");
		else message = ApplicationContext.getString("app.20", "e3.2");
		codeArea = new JTextArea(message, 6, 30);
		codeArea.setBackground(Color.white);
		codeArea.setForeground(Color.gray);
		// Gives the text area the default label font instead of its own font.
		codeArea.setFont((new JLabel()).getFont());
		codeScroll = new JScrollPane(codeArea, JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED, JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		panel.add(codeScroll, gc);
		setContentPane(panel);

		//initialize listeners
		codeArea.addFocusListener(new CodeFocusListener(this));
		Document doc = codeArea.getDocument();
		doc.addDocumentListener(new CodeDocumentListener(this));

		//initialize buttons
		confirmButton = appContext.createButton(4);
		confirmButton.addActionListener(buttonListener);
		saveButton = appContext.createButton(5);
		saveButton.addActionListener(buttonListener);
		saveButton.setVisible(false);
		deleteButton = appContext.createButton(10);
		deleteButton.addActionListener(buttonListener);
		deleteButton.setVisible(false);
		spacerLabel = new JLabel("     ");
		retryButton = new JButton(ApplicationContext.getString("app.20", "r"), appContext.getIcon("rk16.gif"));
		altButton = new JButton(ApplicationContext.getString("app.20", "an"), appContext.getIcon("rk16.gif"));
		cancelButton = appContext.createButton(17);

		//add listeners
		retryButton.setEnabled(false);
		retryButton.addActionListener(new RetryListener(this));
		altButton.addActionListener(new EditListener(this));
		cancelButton.addActionListener(new HelpListener(this));

		//add buttons to panel
		buttons.add(altButton);
		buttons.add(cancelButton);
		buttons.add(retryButton);
		buttons.add(spacerLabel);
		buttons.add(confirmButton);
		buttons.add(saveButton);
		buttons.add(deleteButton);

		//initialize button bar
		buttonBar = appContext.installButtons(this, buttons);
	}

	/**
	 * Set the current state of the dialog.
	 *
	 * @param update
	 *            primary ready (aS) | editing ready (aE)
	 */
	public final void setState(final String update) {
		this.state = update;
		boolean enableSave = false;
		boolean enableConfirm = false;
		// Only aE shows the save button; every other value, null included, shows confirm. Delete
		// and the alternate button are hidden whatever the state, and show may make the alternate
		// button visible again.
		if ("aE".equals(state)) enableSave = true;
		else enableConfirm = true;
		saveButton.setVisible(enableSave);
		deleteButton.setVisible(false);
		confirmButton.setVisible(enableConfirm);
		altButton.setVisible(false);
	}//end set state

	/**
	 * Show the <code>Dialog</code>
	 *
	 */
	@Override
	public final void show() {
		// show refuses to open without default codes in the application context, throwing before
		// any layout change.
		DefaultCodes defaultCodes = (DefaultCodes) appContext.get("PROP_AOMDEFCD");
		if (defaultCodes == null) throw new RuntimeException("red.aMF null");

		// Title and code-area text are reset on each opening, discarding edits left from an
		// earlier one.
		setTitle(ApplicationContext.getString("app.20", "t"));
		//refresh codeArea content
		codeArea.setText(message);
		// Editable code entry is shown when the link state is neither connected nor in plugin
		// mode, or whenever the state is aU, even if connected.
		if((!linkState.isConnected() && !linkState.isPluginMode()) || "aU".equals(state)) {
			readOnly = false;
			prepared = true;
			codeScroll.setVisible(true);
			retryButton.setVisible(true);
			cancelButton.setVisible(true);
			spacerLabel.setVisible(true);
			buttonBar.setVisible(true);
			// The info text is chosen in this order: aW with a registered link, then aU, then
			// disabled, then unregistered, and each of these hides the link button and header.
			// Only a registered, enabled link in a state other than aU and aW reaches the expiry
			// text in the last branch.
			if("aW".equals(state) && linkState.isRegistered()) {
				infoPane.setText(header + ApplicationContext.getString("app.20", "e4"));
				linkButton.setVisible(false);
				headerLabel.setVisible(false);
			} else if("aU".equals(state)) {
				infoPane.setText(header + ApplicationContext.getString("app.20", "e4.1"));
				linkButton.setVisible(false);
				headerLabel.setVisible(false);
			} else if(linkState.isDisabled()) {
				infoPane.setText(header + ApplicationContext.getString("app.20", "e6"));
				linkButton.setVisible(false);
				headerLabel.setVisible(false);
			} else if(!linkState.isRegistered()) {
				infoPane.setText(header + ApplicationContext.getString("app.20", "e4.2"));
				linkButton.setVisible(false);
				headerLabel.setVisible(false);
			} else {
				linkButton.setVisible(linkVisible);
				headerLabel.setVisible(linkVisible);

				Date exD = linkState.getExpiryDate();
				// A registered link is expected to carry an expiry date, and show throws without
				// one.
				if (exD == null) throw new RuntimeException("exD = null");

				int days = linkState.getDaysToExpiry();

				//pluralize days message
				String dayString = "";
				// Day counts map to message keys: 0 to key 0, 1 to key 2, more than 1 to key 3
				// with the count filled in, and a negative count to key 1. For example, 5 days
				// formats key 3 with 5.
				if(days==0) dayString = ApplicationContext.getString("app.20", "0");
				else if(days==1) dayString = ApplicationContext.getString("app.20", "2");
				else if(days>1) dayString = appContext.format("app.20", "3", new String[]{"" + days});
				else dayString = ApplicationContext.getString("app.20", "1");

				//append expiration
				String expireHeader = "";
				String expireDetail = "";
				// Zero or more days counts as not yet expired and picks e1 with ap10.4; a negative
				// count picks e2 with ap10.5.
				if(days >= 0) {
					expireHeader = ApplicationContext.getString("app.20", "e1");
					expireDetail = ApplicationContext.getText("ap10.4");
				} else {
					expireHeader = ApplicationContext.getString("app.20", "e2");
					expireDetail = ApplicationContext.getText("ap10.5");
				}

				//show copy relevant to current status
				String bodyText = null;
				// Only state aE uses the e5 template with the expiry strings filled in; other
				// states show the e text alone.
				if("aE".equals(state)) {
					bodyText = appContext.format("app.20", "e5", new String[]{
							ApplicationContext.getText("ap10.1"), ApplicationContext.getText("ap10.2"), expireDetail, expireHeader, ApplicationContext.getText("ap10.0")});
				} else bodyText = ApplicationContext.getString("app.20", "e");
				infoPane.setText(header + bodyText);
			}
		} else if(state!=null && "aA".equals(state)) {
			// State aA gets a read-only view with its own title and text. message is replaced
			// here, so later openings of this dialog also start from the e3.1 text.
			message = ApplicationContext.getString("app.20", "e3.1");
			codeArea.setText(message);
			setTitle(ApplicationContext.getString("app.20", "t2"));
			infoPane.setText(header + ApplicationContext.getString("app.20", "ia"));
			readOnly = true;
			prepared = true;
			codeScroll.setVisible(true);
			linkButton.setVisible(false);
			headerLabel.setVisible(false);
			retryButton.setVisible(true);
			cancelButton.setVisible(true);
			spacerLabel.setVisible(false);
			buttonBar.setVisible(false);
		} else {
			String linkInfo;
			// Reached when connected or in plugin mode, with a state other than aU and aA. An
			// unconnected plugin shows plugin and account labels; otherwise edition details and
			// the account label are shown.
			if(linkState.isPluginMode() && !linkState.isConnected()) {
				linkInfo = appContext.format("app.20", "ib", new String[]{linkState.getPluginLabel(), linkState.getAccountLabel()});
			} else {
				linkInfo = appContext.format("app.20", "i", new String[]{linkState.getEdition(), linkState.getEditionDetail(), linkState.getAccountLabel()});
			}
			String displayMessage = null;
			// A complete link hides the alternate button; plugin mode and trial links show it.
			if(linkState.isComplete()) {
				altButton.setVisible(false);
				displayMessage = appContext.format("app.20", "i1", new String[]{linkInfo});
			} else if(linkState.isPluginMode()) {
				altButton.setVisible(true);
				displayMessage = appContext.format("app.20", "i4", new String[]{linkInfo});
			} else {
				altButton.setVisible(true);
				int cl = linkState.getTrialDays();
				// A trial count of 0 or more is shown with a day word from PluralText, such as 3
				// days. A negative count shows the expiry notice, raises the main frame's alert
				// and notifies the link model, on every show that reaches this case.
				if(cl>=0) {
					String num = "" + cl + " " + PluralText.plural("day", "days", cl);
					displayMessage = appContext.format("app.20", "i2", new String[]{linkInfo, num});
				} else {
					//show trial expiration notice
					displayMessage = appContext.format("app.20", "i3", new String[]{linkInfo});
					//alert
					((MainFrame) appContext.get("PROP_FRM_AF")).setAlert(true);
					linkService.notifyExpired();
				}
			}
			infoPane.setText(header + displayMessage);
			//show controls relevant to link panel
			readOnly = true;
			prepared = true;
			codeScroll.setVisible(false);
			linkButton.setVisible(false);
			headerLabel.setVisible(false);
			retryButton.setVisible(false);
			cancelButton.setVisible(false);
			spacerLabel.setVisible(false);
			buttonBar.setVisible(false);
		}
		super.show();
	}//end show

	/**
	 * Method to signal to runtime that a precondition exists to the appearance
	 * of this Dialog.
	 *
	 */
	@Override
	protected final void checkPreconditions() {
		// Only informs: when a link is required and the state is neither connected nor registered,
		// a message box appears, and the base check runs in every case.
		if (appContext.isLinkRequired() == true &&
				linkState.isConnected() == false && !linkState.isRegistered()) {
			String alertMessage = ApplicationContext.getString("app.20", "e4.2.1");
			String alertTitle = ApplicationContext.getString("app.20", "e4.2.2");
			JOptionPane.showMessageDialog(this, Branding.htmlPrefix() + alertMessage, alertTitle,
					JOptionPane.INFORMATION_MESSAGE);
		}
		super.checkPreconditions();
	}//end check preconditions

	/**
	 * Force dispose processes
	 */
	@Override
	public final void dispose() {
		// Clearing the state means the next show runs without this opening's state unless setState
		// is called again.
		this.state = "";
		super.dispose();
	}//end dispose

	/**
	 * Applies the codeArea text to the link state.
	 *
	 * @return Status of code processing
	 */
	final boolean commitCode() {
		// failed drives the finally block: in plugin mode any failure clears the pending link and
		// reloads the link state.
		boolean failed = false;
		try {
			//offline pluggin validation
			boolean b_pluggin_code = true;
			// In plugin mode the text must first pass parseAndLink in mode 1. Returning false here
			// still runs the finally block with failed set.
			if (linkState.isPluginMode()) {
				b_pluggin_code = parseAndLink(1);
				if(!b_pluggin_code) {
					failed = true;
					return false;
				}
			}
			//continue
			Properties p = new Properties();
			try {
				// The whole code-area text is read as properties; a read error becomes
				// PropertyLoadException, which is caught below and shown as message ab.
				p.load(new ByteArrayInputStream(codeArea.getText().getBytes()));
			} catch(Exception pe) {
				//fail 'commitCode'
				throw new PropertyLoadException("pA err -> " + pe.getMessage());
			}
			//validate
			linkState.apply(p);
		} catch(LinkRejectedException lex) {
			// A rejected link shows its exception message inside the ac template. Shown errors are
			// not rethrown, so the result still comes from isComplete.
			failed = true;
			JOptionPane.showMessageDialog(this,
					header + appContext.format("app.20", "ac", new String[]{lex.getMessage()}),
					ApplicationContext.getString("app.20", "aa"), JOptionPane.INFORMATION_MESSAGE);
		} catch(PropertyLoadException palex) {
			failed = true;
			JOptionPane.showMessageDialog(this,
					header + ApplicationContext.getString("app.20", "ab"),
					ApplicationContext.getString("app.20", "aa"), JOptionPane.INFORMATION_MESSAGE);
		} catch(Exception ex) {
			// Any other exception, including runtime exceptions thrown by parseAndLink, is wrapped
			// and rethrown after the finally block runs.
			failed = true;
			throw ErrorFactory.wrap("pA.eX", ex);
		} finally {
			if(failed && linkState.isPluginMode()) {
				linkState.clearPending();
				linkState.reload();
			}
		}
		// The result reports whether the link state is complete, not whether this call applied
		// anything.
		return linkState.isComplete();
	}//end commit code

	/**
	 * Parse codeArea text and link as necessary.
	 * 
	 * @param mode pluggin mode
	 * @return linked success
	 */
	private boolean parseAndLink(final int mode) {
		// Becomes true only after linkState.link returns without an exception.
		boolean linked = false;
		//Attempt to load properties from contents
		Properties p = new Properties();
		try {
			p.load(new ByteArrayInputStream(codeArea.getText().getBytes()));
		} catch(Exception pe) {
			//fail 'parseAndLink'
			throw new RuntimeException("pR err -> " + pe.getMessage());
		}
		boolean b_pluggin = false;
		String auth = null;
		// Only mode 0 tries to pull a formatted code out of the raw text. commitCode passes 1, so
		// there b_pluggin stays false and every fallback to applyAuthCode below is skipped.
		if(mode==0) {
			//parse an authorization code from the text
			String mac_text = codeArea.getText().trim().toUpperCase();
			//initialize regex
			String alphabet = linkState.getCodeAlphabet();
			// The pattern is prefix, then groups of 1, 6, 6, 6, 6 and 3 alphabet characters with
			// optional dashes between them, then suffix. The text is uppercased before matching.
			String sequence = linkState.getCodePrefix() + "([" + alphabet + "]{1})-?([" + alphabet + "]{6})-?([" + alphabet + "]{6})-?([" + alphabet + "]{6})-?([" + alphabet + "]{6})-?([" + alphabet + "]{3})" + linkState.getCodeSuffix();
			Pattern p_ex = Pattern.compile(sequence);
			//insert missing dashes into the matched code
			String auth_code = null;
			Matcher m = p_ex.matcher(mac_text.toUpperCase());
			if (m.find()) {
				StringBuffer rem = new StringBuffer(m.group());
				// Matches shorter than 41 characters lack some dashes. Each check inserts one
				// where it is missing and shifts later characters right, which is why the
				// positions step by seven, six code characters plus a dash, and why the checks
				// must run left to right.
				if(rem.length()<41) {
					if(!"-".equals(rem.substring(6,7))) rem.insert(6, '-');
					if(!"-".equals(rem.substring(13,14))) rem.insert(13, '-');
					if(!"-".equals(rem.substring(20,21))) rem.insert(20, '-');
					if(!"-".equals(rem.substring(27,28))) rem.insert(27, '-');
					if(!"-".equals(rem.substring(34,35))) rem.insert(34, '-');
				}
				auth_code = rem.toString();
			}
			auth = auth_code;
			// A found code turns on the fallback: later link errors then apply that code instead
			// of reporting.
			if (auth_code != null) b_pluggin = true;
		}//end try to parse auth code manually from shown text
		boolean b_fail = false;
		//check whether the text contains key entries
		boolean b_key_strings = false;
		String code_string = codeArea.getText();
		String auth_key = ApplicationContext.getText("af1");
		String code_key = ApplicationContext.getText("af2");
		// Detects whether the expected key names appear followed by an equals sign, even if their
		// values are missing. This chooses between message 7 and CodeMissingException below.
		if (code_string.indexOf(auth_key + "=") != -1 || code_string.indexOf(code_key + "=") != -1) {
			b_key_strings = true;
		}
		String raw_ac = p.getProperty(auth_key);
		String raw_sc = p.getProperty(code_key);
		Properties ev = null;
		try {
			// A conversion failure is ignored, so ev may be null when passed to link.
			ev = PropertyConverter.convert(p);
		} catch(Exception ignore) {
			//didn't convert
		}
		try {
			try {
				// A missing value for either key raises MissingFieldException, which the inner
				// catch handles before any outer catch.
				if (raw_ac == null || raw_sc == null) {
					//missing code data
					MissingFieldException fie = new MissingFieldException();
					throw fie;
				}
				//validate code data
				linkState.link(raw_ac.trim(), raw_sc.trim(), ev, mode);
				linked = true;
			} catch (MissingFieldException fie) {
				//handle errors addressed by fallback pluggin mode
				if(b_pluggin) {
					// With a code parsed in mode 0, a missing field applies that code and reports
					// success.
					linkState.applyAuthCode(auth);
					return true;
				}
				if(b_key_strings) {
					String message = ApplicationContext.getString("app.20", "7");
					JOptionPane.showMessageDialog(this, header + message,
							ApplicationContext.getString("app.20", "6"), JOptionPane.INFORMATION_MESSAGE);
				} else {
					// Without key names the case is rethrown as CodeMissingException, which the
					// outer catch turns into message 9 or the code fallback.
					throw new CodeMissingException();
				}
			}
		} catch (ExpiredCodeException exp) {
			//handle errors addressed by fallback pluggin mode
			if(b_pluggin) {
				// Each outer catch uses the same fallback: with a code parsed in mode 0 it applies
				// the code and returns true; otherwise it shows its own message and the method
				// returns false.
				linkState.applyAuthCode(auth);
				return true;
			}
			String message = appContext.format("app.20", "10", new String[]{ApplicationContext.getText("ap5.1")});
			JOptionPane.showMessageDialog(this, header + message,
					ApplicationContext.getString("app.20", "6"), JOptionPane.INFORMATION_MESSAGE);
		} catch (InvalidCodeException ice) {
			//handle errors addressed by fallback pluggin mode
			if(b_pluggin) {
				linkState.applyAuthCode(auth);
				return true;
			}
			String message = appContext.format("app.20", "8", new String[]{ApplicationContext.getText("ap5.1")});
			JOptionPane.showMessageDialog(this, header + message,
					ApplicationContext.getString("app.20", "6"), JOptionPane.INFORMATION_MESSAGE);
		} catch (LinkLimitException lle) {
			//handle errors addressed by fallback pluggin mode
			if(b_pluggin) {
				linkState.applyAuthCode(auth);
				return true;
			}
			String message = appContext.format("app.20", "11", new String[]{ApplicationContext.getText("ap5.1")});
			JOptionPane.showMessageDialog(this, header + message,
					ApplicationContext.getString("app.20", "6"), JOptionPane.INFORMATION_MESSAGE);
		} catch (CodeMissingException cme) {
			//handle errors addressed by fallback pluggin mode
			if(b_pluggin) {
				linkState.applyAuthCode(auth);
				return true;
			}
			String message = ApplicationContext.getString("app.20", "9");
			JOptionPane.showMessageDialog(this, header + message,
					ApplicationContext.getString("app.20", "6"), JOptionPane.INFORMATION_MESSAGE);
		} catch (UnsupportedException ue) {
			//handle errors addressed by fallback pluggin mode
			if(b_pluggin) {
				linkState.applyAuthCode(auth);
				return true;
			}
			// Without a parsed code, an unsupported result is not shown but rethrown, and
			// commitCode wraps it.
			throw new RuntimeException("pR -> fe");
		}
		// Still false when an error message was shown.
		return linked;
	}//end parse and link

	/**
	 * Checks the code between the start and end markers in the codeArea text
	 * and reports the result.
	 *
	 * @return true if the result was reported to the user
	 */
	boolean checkMarkedCode() {
		// Cleared first so only a result 0 from this call leaves it set.
		linkPending = false;
		// The text is uppercased but the markers are used as given.
		String text = codeArea.getText().trim().toUpperCase();
		String startMarker = linkState.getStartMarker();
		String endMarker = linkState.getEndMarker();
		// An empty start or end marker turns the check off, and the method returns false.
		if (!"".equals(startMarker) && !"".equals(endMarker)) {
			if (text != null && text.indexOf(startMarker) != -1) {
				int start = text.indexOf(startMarker);
				// The end marker is searched from the start marker on, and the code keeps both
				// markers. With markers << and >>, the text ab <<k1>> cd becomes AB <<K1>> CD:
				// start 3, end marker at 7, end 9, code <<K1>>.
				int endIndex = text.indexOf(endMarker, start);
				if (start != -1 && endIndex != -1) {
					int end = endIndex + endMarker.length();
					String code = text.substring(start, end);
					// Results 0, 1 and 3 each show a message and return true, and 0 also marks the
					// link pending. Result 2 and any other value return false without a message.
					switch (linkState.checkCode(code)) {
						case 0:
							linkPending = true;
							JOptionPane.showMessageDialog(this, header + ApplicationContext.getString("app.20", "x2"),
									ApplicationContext.getString("app.20", "x1"), JOptionPane.INFORMATION_MESSAGE);
							return true;
						case 1:
							JOptionPane.showMessageDialog(this, header + ApplicationContext.getString("app.20", "x3"),
									ApplicationContext.getString("app.20", "x1"), JOptionPane.INFORMATION_MESSAGE);
							return true;
						case 2:
							return false;
						case 3:
							JOptionPane.showMessageDialog(this, header + ApplicationContext.getString("app.20", "x4"),
									ApplicationContext.getString("app.20", "x1"), JOptionPane.INFORMATION_MESSAGE);
							return true;
						default:
							break;
					}
				}
				return false;
			}
			return false;
		}
		return false;
	}
}//end class
