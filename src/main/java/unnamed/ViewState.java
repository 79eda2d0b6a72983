/*
 * Holds the settings provider in an AtomicReference, so one thread can replace it while others
 * read the current one.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

/** A view's current fill settings, which may be swapped while it is shown. */
public final class ViewState {
    public final AtomicReference<SettingsProvider> settings;

    public ViewState(SettingsProvider settings) {
        this.settings = new AtomicReference<>(settings);
    }
}
