package unnamed;

/**
 * A registration code already linked as often as it may be.
 */
public final class LinkLimitException extends UnsupportedException {
}
