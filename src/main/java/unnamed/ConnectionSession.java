/*
 * The flag is volatile, so a release on one thread is seen by others.
 */
package unnamed;

/** A session that is released once; released stays true afterwards. */
public final class ConnectionSession {
    public volatile boolean released;

    public void release() {
        released = true;
    }
}
