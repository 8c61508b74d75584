package unnamed;

import bank.category.Category;

/**
 * A category and its total for a year.
 */
public final class CategoryTotal {

    private final Category category;
    private double total;

    /** Creates a zero total for the category. */
    public CategoryTotal(Category category) {
        this.category = category;
    }

    /** Returns the category. */
    public final Category getCategory() {
        return category;
    }

    /** Returns the total. */
    public final double getTotal() {
        return total;
    }

    final void add(double amount) {
        total += amount;
    }
}
