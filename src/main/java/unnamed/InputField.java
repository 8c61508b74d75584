package unnamed;

import javax.swing.JTextField;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

/**
 * Text field for dates and numbers, optionally limited in length.
 */
public final class InputField extends JTextField {

	/**
	 * @param columns width in columns
	 */
	public InputField(final int columns) {
		this(columns, 0);
	}

	/**
	 * @param columns width in columns
	 * @param maxLength most characters taken, 0 for any
	 */
	public InputField(final int columns, final int maxLength) {
		super(columns);
		if (maxLength > 0) setDocument(new LimitedDocument(maxLength));
	}

	/** Shows the text from its start. */
	public final void loadText(final String text) {
		setText(text);
		setCaretPosition(0);
	}

	/** A document that takes at most max characters. */
	private static final class LimitedDocument extends PlainDocument {
		private int max;

		LimitedDocument(final int max) {
			this.max = max;
		}

		@Override
		public final void insertString(final int offs, final String str, final AttributeSet a) throws BadLocationException {
			if (str != null && getLength() + str.length() <= max) super.insertString(offs, str, a);
		}
	}
}
