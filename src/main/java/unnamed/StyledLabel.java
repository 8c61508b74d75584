package unnamed;

import java.awt.Font;

import javax.swing.JLabel;

/**
 * A label whose font is the standard one scaled by a factor.
 */
final class StyledLabel extends JLabel {

	/**
	 * @param view the view that holds the label
	 * @param text the text
	 * @param scale the factor for the font size
	 */
	StyledLabel(final LoanAccountView view, final String text, final double scale) {
		super(text);
		Font font = getFont();
		setFont(font.deriveFont((float) (font.getSize2D() * scale)));
	}
}
