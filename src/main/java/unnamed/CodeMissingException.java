package unnamed;

/**
 * A registration text that holds no code at all.
 */
public final class CodeMissingException extends UnsupportedException {
}
