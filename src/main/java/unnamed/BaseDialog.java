package unnamed;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.text.NumberFormat;
import java.text.ParsePosition;
import java.util.Hashtable;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.text.JTextComponent;

/**
 * Modal dialog base: the context, the OK/Cancel buttons and their listeners, form rows and
 * fields, focus listeners that tidy typed values, and the validation hooks that OK runs.
 */
public abstract class BaseDialog extends JDialog {

	/** Dialog locations remembered for the session, by resource key. */
	private static Hashtable locations = new Hashtable();

	/** The application context, under each name the dialogs use. */
	protected ApplicationContext appContext, context, resources, settings;

	/** Panel for a dialog's own buttons (see ApplicationContext.installButtons). */
	protected JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));

	/** The button row shown at the bottom of the dialog. */
	protected JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));

	/** The standard OK (0) and Cancel (1) buttons; shown when buttonPanel is left empty. */
	protected ButtonBar buttonBar;

	/** OK: runs onOpen. */
	protected ActionListener primaryListener = new ButtonHandler(this, true);

	/** Cancel: runs onCancel. */
	protected ActionListener secondaryListener = new ButtonHandler(this, false);

	/** Closes the dialog as cancelled. */
	protected ActionListener closeListener = secondaryListener;

	/** OK of a dialog's own buttons. */
	protected ActionListener buttonListener = primaryListener;

	/** Makes the dialog's editable text read only while shown. */
	protected boolean readOnly;

	/** The content changed: lay the dialog out again on the next show. */
	protected boolean prepared;

	/** Whether the window's close box cancels the dialog. */
	protected boolean closable = true;

	/** Whether the dialog reopens where it was last closed. */
	protected boolean rememberBounds = true;

	private boolean cancelled = true;
	private boolean packed;
	private JPanel frame = new JPanel(new BorderLayout());

	/**
	 * @param ctx the application context
	 * @param parent the owner frame
	 * @param title the title
	 */
	public BaseDialog(final ApplicationContext ctx, final Frame parent, final String title) {
		super(parent, title, true);
		appContext = context = resources = settings = ctx;
		buttonBar = new ButtonBar(new JButton[] {ctx.createButton(4), ctx.createButton(3)});
		frame.add(buttonPanel, BorderLayout.SOUTH);
		super.setContentPane(frame);
		setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
		addWindowListener(new CloseHandler(this));
	}

	/** The bundle key of this dialog. */
	public String getResourceKey() {
		return getBundleName();
	}

	/** Same as getResourceKey. */
	public String getBundleName() {
		return getBundleKey();
	}

	/** Same as getResourceKey. */
	public String getBundleKey() {
		return null;
	}

	/** Puts the content above the button row. */
	@Override
	public void setContentPane(final Container content) {
		Component old = ((BorderLayout) frame.getLayout()).getLayoutComponent(BorderLayout.CENTER);
		if (old != null) frame.remove(old);
		frame.add(content, BorderLayout.CENTER);
	}

	/** Shows the dialog modally; isCancelled tells how it was closed. */
	@Override
	public void show() {
		checkPreconditions();
		if (buttonPanel.getComponentCount() == 0) {
			buttonPanel.add(buttonBar);
			buttonBar.getButton(0).addActionListener(primaryListener);
			buttonBar.getButton(1).addActionListener(secondaryListener);
			getRootPane().setDefaultButton(buttonBar.getButton(0));
		}
		setEditable(frame, !readOnly);
		if (prepared || !packed) {
			pack();
			Point p = rememberBounds ? (Point) locations.get(getKey()) : null;
			if (p != null) setLocation(p);
			else setLocationRelativeTo(getOwner());
			packed = true;
			prepared = false;
		}
		cancelled = true;
		super.show();
	}

	/** Remembers the location and closes the dialog. */
	@Override
	public void dispose() {
		if (rememberBounds && packed) locations.put(getKey(), getLocation());
		super.dispose();
	}

	/** @return true unless the dialog was closed with OK */
	public final boolean isCancelled() {
		return cancelled;
	}

	/** Runs before the dialog shows. */
	protected void checkPreconditions() {
	}

	/** OK: closes the dialog when validateInput passes. */
	protected void onOpen() {
		if (validateInput()) {
			cancelled = false;
			dispose();
		}
	}

	/** Cancel: closes the dialog, leaving everything as it was. */
	protected void onCancel() {
		cancelled = true;
		dispose();
	}

	/** @return whether OK may close the dialog; runs validateFields */
	protected boolean validateInput() {
		return validateFields();
	}

	/** @return whether the fields hold acceptable values */
	protected boolean validateFields() {
		return true;
	}

	/** Adds a labelled row whose component fills the row. */
	public final void addRow(final FormPanel panel, final String bundle, final String key, final Component comp) {
		panel.addRow(getLabel(bundle, key), comp, true, panel.labelWidth);
	}

	/** Adds a labelled row whose component fills the row, with the given label width. */
	public final void addRow(final FormPanel panel, final String bundle, final String key, final Component comp, final int labelWidth) {
		panel.addRow(getLabel(bundle, key), comp, true, labelWidth);
	}

	/** Adds a labelled field at its own size. */
	public final void addField(final FormPanel panel, final String bundle, final String key, final Component comp) {
		panel.addRow(getLabel(bundle, key), comp, false, panel.labelWidth);
	}

	/** Selects a field's text when it gains focus. */
	public final FocusListener getFocusHandler() {
		return FocusHandlers.getDefaultFocusHandler();
	}

	/** Warns with KEY of this dialog's bundle (formatted with ARGS when given), focuses FIELD; false. */
	protected final boolean refuse(final JComponent field, final String key, final String[] args) {
		String bundle = getResourceKey();
		JOptionPane.showMessageDialog(this,
				args == null ? ApplicationContext.getText(bundle, key) : appContext.format(bundle, key, args),
				ApplicationContext.getText(bundle, key + ".title"), JOptionPane.WARNING_MESSAGE);
		field.requestFocusInWindow();
		return false;
	}

	/** Also rewrites a valid date in the date format when focus leaves. */
	public final FocusListener getDateFocusListener() {
		return new FieldFocusHandler(1);
	}

	/** Also rewrites a valid rate in the rate format when focus leaves. */
	public final FocusListener getRateFocusListener() {
		return new FieldFocusHandler(2);
	}

	/** Also rewrites a valid amount in the amount format when focus leaves. */
	public final FocusListener getAmountFocusListener() {
		return new FieldFocusHandler(3);
	}

	private String getKey() {
		String key = getResourceKey();
		return key == null ? getClass().getName() : key;
	}

	private static String getLabel(final String bundle, final String key) {
		return "".equals(key) ? "" : ApplicationContext.getText(bundle, key);
	}

	/** Makes text read only, or gives back what this made read only. */
	private static void setEditable(final Container c, final boolean editable) {
		for (int i = 0; i < c.getComponentCount(); i++) {
			Component comp = c.getComponent(i);
			if (comp instanceof JTextComponent) {
				JTextComponent t = (JTextComponent) comp;
				if (!editable && t.isEditable()) {
					t.setEditable(false);
					t.putClientProperty("readOnly", Boolean.TRUE);
				} else if (editable && t.getClientProperty("readOnly") != null) {
					t.setEditable(true);
					t.putClientProperty("readOnly", null);
				}
			}
			if (comp instanceof Container) setEditable((Container) comp, editable);
		}
	}

	/** The standard buttons. */
	static final class ButtonBar extends JPanel {
		private JButton[] list;

		ButtonBar(final JButton[] list) {
			super(new FlowLayout(FlowLayout.RIGHT, 5, 0));
			this.list = list;
			for (int i = 0; i < list.length; i++) add(list[i]);
		}

		/** @return button i */
		public final JButton getButton(final int i) {
			return list[i];
		}
	}

	/** OK or Cancel. */
	private static final class ButtonHandler implements ActionListener {
		private BaseDialog dialog;
		private boolean primary;

		ButtonHandler(final BaseDialog dialog, final boolean primary) {
			this.dialog = dialog;
			this.primary = primary;
		}

		@Override
		public final void actionPerformed(final ActionEvent e) {
			if (primary) dialog.onOpen();
			else dialog.onCancel();
		}
	}

	/** The close box cancels a closable dialog. */
	private static final class CloseHandler extends WindowAdapter {
		private BaseDialog dialog;

		CloseHandler(final BaseDialog dialog) {
			this.dialog = dialog;
		}

		@Override
		public final void windowClosing(final WindowEvent e) {
			if (dialog.closable) dialog.onCancel();
		}
	}

	/** Selects the text on focus; kind 1 date, 2 rate, 3 amount rewrites a valid value on leaving. */
	private static final class FieldFocusHandler implements FocusListener {
		private int kind;

		FieldFocusHandler(final int kind) {
			this.kind = kind;
		}

		@Override
		public final void focusGained(final FocusEvent e) {
			if (e.getComponent() instanceof JTextComponent) ((JTextComponent) e.getComponent()).selectAll();
		}

		@Override
		public final void focusLost(final FocusEvent e) {
			if (!(e.getComponent() instanceof JTextComponent)) return;
			JTextComponent field = (JTextComponent) e.getComponent();
			String text = field.getText().trim();
			if (text.length() == 0) return;
			try {
				if (kind == 1) field.setText(ApplicationContext.formatDate(ApplicationContext.parseDate(text).getTime()));
				else {
					NumberFormat f = kind == 2 ? ApplicationContext.getRateFormat() : ApplicationContext.getAmountFormat();
					ParsePosition pos = new ParsePosition(0);
					Number n = f.parse(text, pos);
					if (n != null && pos.getIndex() == text.length()) field.setText(f.format(n.doubleValue()));
				}
			} catch (Exception ex) {
				// left as typed: the dialog's checks report it
			}
		}
	}
}
