package unnamed;

import java.util.Observable;
import java.util.Observer;

/**
 * Observe view update.
 */
final class ViewUpdateObserver implements Observer
{
	//----------------------------------------------------------------------------
	// Fields
	//----------------------------------------------------------------------------
	/**
	 * Reference to the table panel instance
	 * we are listening for update on.
	 */
	private ParentCategoryTablePanel viewHolder;


	//----------------------------------------------------------------------------
	// Class constructor
	//----------------------------------------------------------------------------
	/**
	 * Class constructor.
	 */
	ViewUpdateObserver(ParentCategoryTablePanel viewHolder) {
		// The observer holds the table panel whose category panel it refreshes.
		this.viewHolder = viewHolder;
	}


	//----------------------------------------------------------------------------
	// Observer implementation methods
	//----------------------------------------------------------------------------
	/**
	 * Refresh the category panel on any update notification.
	 */
	@Override
	public final void update(Observable observable, Object arg) {
		// The observable and its argument are not examined. Any notification refreshes the whole
		// category panel.
		viewHolder.categoryPanel.refresh();
	}


} // ViewUpdateObserver
