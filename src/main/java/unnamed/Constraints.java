/*
 * An immutable set of device conditions for running work. NONE requires nothing and has no content
 * URI triggers.
 */
package unnamed;

import android.net.Uri;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

/** What the device must offer before a unit of work runs. */
public final class Constraints {
    public static final Constraints NONE = new Constraints(false, false, false, Collections.<Uri>emptySet());

    public final boolean requiresCharging;
    public final boolean requiresDeviceIdle;
    public final boolean requiresBatteryNotLow;
    public final Set<Uri> contentUriTriggers;

    public Constraints(boolean requiresCharging, boolean requiresDeviceIdle, boolean requiresBatteryNotLow, Set<Uri> contentUriTriggers) {
        this.requiresCharging = requiresCharging;
        this.requiresDeviceIdle = requiresDeviceIdle;
        this.requiresBatteryNotLow = requiresBatteryNotLow;
        // Copied into a LinkedHashSet, which keeps iteration order, then wrapped as unmodifiable,
        // so later changes to the caller's set do not show here; a null set throws
        // NullPointerException.
        this.contentUriTriggers = Collections.unmodifiableSet(new LinkedHashSet<>(contentUriTriggers));
    }

    public Constraints(Constraints other) {
        // Goes through the main constructor, so the triggers are copied again rather than shared.
        this(other.requiresCharging, other.requiresDeviceIdle, other.requiresBatteryNotLow, other.contentUriTriggers);
    }
}
