/*
 * DELAY is read once at class load, and the platform's int is widened to long.
 */
package unnamed;

import android.view.ViewConfiguration;

/** Durations in milliseconds. */
public final class Durations {
    /** How long a press waits before it is shown: the platform's tap timeout. */
    public static final long DELAY = ViewConfiguration.getTapTimeout();

    private Durations() {
    }
}
