package unnamed;

/**
 * Something that runs a command when told to.
 */
interface CommandTarget {

	/** Runs the command. */
	void execute();
}
