package unnamed;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Form of labelled rows on a grid bag, with an optional intro above them.
 */
public class FormPanel extends JPanel {

	protected DialogHost owner;
	protected GridBagConstraints c;
	/** The same constraints as c. */
	protected GridBagConstraints constraints;
	/** Width of the label column, 0 for the labels' own width. */
	int labelWidth;
	private int columnCount = 1;
	private int cell;

	/** A form with no dialog host. */
	public FormPanel() {
		this(null);
	}

	public FormPanel(final DialogHost owner) {
		c = new GridBagConstraints();
		constraints = c;
		this.owner = owner;
		setLayout(new GridBagLayout());
		c.weightx = 1.0;
		c.weighty = 1.0;
		c.fill = GridBagConstraints.NONE;
		c.insets = new Insets(5, 10, 10, 10);
		c.anchor = GridBagConstraints.NORTHWEST;
		c.gridx = 0;
		c.gridy = 0;
	}

	@Override
	public Component add(final Component comp) {
		add(comp, c);
		return comp;
	}

	/** Refreshes the form's content; nothing by default. */
	public void refresh() {
	}

	/** Sets how many label and field pairs go on a row. */
	public final void setColumnCount(final int count) {
		columnCount = count;
	}

	/** Sets the width of the label column, 0 for the labels' own width. */
	public final void setLabelWidth(final int width) {
		labelWidth = width;
	}

	/** @return the gap between rows */
	public final int getVerticalGap() {
		return 5;
	}

	/** @return the gap between columns */
	public final int getHorizontalGap() {
		return 10;
	}

	/** Puts the intro above the rows. */
	public final void setIntro(final Component intro) {
		GridBagConstraints gc = new GridBagConstraints();
		gc.gridwidth = GridBagConstraints.REMAINDER;
		gc.anchor = GridBagConstraints.WEST;
		gc.insets = new Insets(0, 0, getVerticalGap() * 2, 0);
		add(intro, gc);
	}

	/** Adds a row holding only the component. */
	public final void addRow(final Component comp) {
		cell = (cell + columnCount - 1) / columnCount * columnCount;
		GridBagConstraints gc = new GridBagConstraints();
		gc.gridy = 1 + cell / columnCount;
		gc.gridwidth = GridBagConstraints.REMAINDER;
		gc.anchor = GridBagConstraints.WEST;
		gc.insets = new Insets(getVerticalGap(), 0, 0, 0);
		add(comp, gc);
		cell += columnCount;
	}

	/** Adds a labelled field. */
	public final void addRow(final String label, final Component comp) {
		addRow(label, comp, false, labelWidth);
	}

	/** Adds the label and the component, which fills its cell when fill is set. */
	final void addRow(final String label, final Component comp, final boolean fill, final int width) {
		GridBagConstraints gc = new GridBagConstraints();
		gc.gridx = cell % columnCount * 2;
		gc.gridy = 1 + cell / columnCount;
		gc.anchor = GridBagConstraints.WEST;
		gc.insets = new Insets(getVerticalGap(), gc.gridx == 0 ? 0 : getHorizontalGap(), 0, getHorizontalGap());
		JLabel l = new JLabel(label);
		if (width > 0) l.setPreferredSize(new Dimension(width, l.getPreferredSize().height));
		if (width > 0 || label.length() > 0) add(l, gc);
		gc.gridx++;
		gc.weightx = 1.0;
		gc.fill = fill ? GridBagConstraints.HORIZONTAL : GridBagConstraints.NONE;
		add(comp, gc);
		cell++;
	}

}
