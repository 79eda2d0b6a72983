/*
 * SYSTEM reads elapsedRealtime, which keeps counting while the device sleeps.
 */
package unnamed;

import android.os.SystemClock;

/** The time source of a media loader. */
public interface ClockSource {
    ClockSource SYSTEM = SystemClock::elapsedRealtime;

    long elapsedRealtime();
}
