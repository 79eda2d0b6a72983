/*
 * A checked exception that carries a message and the underlying cause of a muxer failure.
 */
package unnamed;

/** A muxer could not be created or used. */
public final class MuxerException extends Exception {
    public MuxerException(String message, Throwable cause) {
        super(message, cause);
    }
}
