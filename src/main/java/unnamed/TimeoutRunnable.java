/*
 * Holds the hub and the token; run first removes the token's entry while holding hub.tertiary,
 * then stops the token.
 */
package unnamed;

import java.util.Map;

/**
 * The work timeout that ResourceHub.startTimeout posts (kind 21, the only kind): when it fires the
 * token's entry leaves the hub's map and the run is stopped.
 */
public final class TimeoutRunnable implements Runnable {
    private final ResourceHub hub;
    private final WorkToken token;

    public TimeoutRunnable(ResourceHub hub, int kind, WorkToken token) {
        this.hub = hub;
        this.token = token;
    }

    @Override
    public void run() {
        synchronized (hub.tertiary) {
            ((Map<?, ?>) hub.quaternary).remove(token);
        }
        // stop runs after the lock is released, so it never executes while hub.tertiary is held.
        token.stop();
    }
}
