package unnamed;

/**
 * Thrown when a file cannot be imported.
 */
public final class ImportException extends Exception {

    /** @param message what went wrong */
    public ImportException(String message) {
        super(message);
    }
}
