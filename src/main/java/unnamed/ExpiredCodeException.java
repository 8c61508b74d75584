package unnamed;

/**
 * A registration code whose time has passed.
 */
public final class ExpiredCodeException extends UnsupportedException {
}
