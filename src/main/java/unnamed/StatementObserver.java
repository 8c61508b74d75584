package unnamed;

import java.util.Observable;
import java.util.Observer;

/**
 * Sorts a statement table again when the statements change.
 */
final class StatementObserver implements Observer {

	private final TableComparator comparator;

	StatementObserver(TableComparator comparator) {
		this.comparator = comparator;
	}

	@Override
	public final void update(Observable o, Object arg) {
		comparator.sort();
	}
}
