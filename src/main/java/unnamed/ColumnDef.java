package unnamed;

/**
 * Definition of one table column: its key, heading, width, alignment and whether the user may
 * resize it.
 */
public final class ColumnDef {

	/** Column identifier. */
	final String key;
	/** Column heading. */
	final String label;
	/** Width in pixels. */
	final int width;
	/** Horizontal alignment (SwingConstants). */
	final int alignment;
	/** True when the user may resize the column. */
	final boolean resizable;

	/**
	 * Creates a column with an identifier.
	 */
	public ColumnDef(String key, String label, int width, int alignment, boolean resizable) {
		this.key = key;
		this.label = label;
		this.width = width;
		this.alignment = alignment;
		this.resizable = resizable;
	}

	/**
	 * Creates a column identified by its heading.
	 */
	public ColumnDef(String label, int width, int alignment, boolean resizable) {
		this(label, label, width, alignment, resizable);
	}

	/**
	 * Returns the prefix of the column keys of a bundle's table.
	 */
	public static String getColumnPrefix(ApplicationContext app, String bundle) {
		return bundle + ".";
	}
}
