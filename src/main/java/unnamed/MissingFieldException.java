package unnamed;

/**
 * A registration text without one of its code entries.
 */
public final class MissingFieldException extends UnsupportedException {
}
