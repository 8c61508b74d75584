package unnamed;

/**
 * Shows the accounts of the offset table by their names.
 */
final class OffsetRowModel extends ValueConverter {

	/**
	 * @param panel the offset table panel
	 */
	OffsetRowModel(final CategoryTablePanel panel) {
		super(panel);
	}

	/** An account shows as its name, nothing as an empty text. */
	@Override
	public final Object toDisplay(final Object value) {
		if (value instanceof AccountBean) return ((AccountBean) value).getDisplayName();
		return value == null ? "" : value;
	}
}
