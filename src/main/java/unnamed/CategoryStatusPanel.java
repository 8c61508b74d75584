/*
 * Shows a status label for a category chosen in the owner's table. The constructor attaches a
 * CategorySelectionListener to the table's selection model. updateLabel shows the held category's
 * wildcard status as HTML, or clears the label when no category is held. A property change named
 * BEAN_CTG_COOS redraws the label for the same category.
 */
package unnamed;

import bank.category.Category;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

/**
 * Category status panel displays messages
 * for the selected category.
 */
public final class CategoryStatusPanel extends JPanel implements PropertyChangeListener {

	CategoryTablePanel owner;
	Category category; // Current Category Selection
	private JLabel label = new JLabel();

	/**
	 * @param owner
	 */
	public CategoryStatusPanel(CategoryTablePanel owner) {

		this.owner = owner;
		this.owner.getTable().getSelectionModel().addListSelectionListener(
				new CategorySelectionListener(this));

		// category is still null at this point, so the label starts empty.
		this.updateLabel();

		super.setLayout(new BorderLayout());
		this.label.setVerticalAlignment(JLabel.TOP);

		this.label.setBorder(new EmptyBorder(5, 0, 5, 5));
		add(this.label, BorderLayout.CENTER);
	}

	/**
	 * @param e
	 */
	public final void propertyChange(PropertyChangeEvent e) {
		if (e.getPropertyName() == "BEAN_CTG_COOS") { // Status message
			this.updateLabel();
		}
	}

	final void updateLabel() {
		// Update Status Message
		if (this.category != null) {
			this.label.setText(this.category.getWildcardStatusHTML());
		} else {
			this.label.setText("");
		}
	}

	/**
	 * Preferred and minimum sizes are both fixed at 400 by 200.
	 */
	public final Dimension getPreferredSize() {
		return new Dimension(400, 200);
	}

	public final Dimension getMinimumSize() {
		return new Dimension(400, 200);
	}
}
