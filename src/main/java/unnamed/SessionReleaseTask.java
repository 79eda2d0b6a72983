/*
 * Defers a ConnectionSession release to whichever executor runs it. Each run calls release once
 * more.
 */
package unnamed;

/** Releases the session when run; kind 2 is the release kind. */
public final class SessionReleaseTask implements Runnable {
    private final ConnectionSession session;
    public final int kind;

    public SessionReleaseTask(ConnectionSession session, int kind) {
        this.session = session;
        this.kind = kind;
    }

    @Override
    public void run() {
        session.release();
    }
}
