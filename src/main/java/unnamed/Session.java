/*
 * Immutable record of one visit, with every field set once by the constructor. It bundles host,
 * destination, input, callback, settings, id and saved state so they travel as one value.
 */
package unnamed;

import android.os.Bundle;

/** One visit of a destination: its host, input, callback, settings, id and saved state. */
public final class Session {
    public final Host host;
    public final NavDestination destination;
    public final Bundle inputData;
    public final Listener callback;
    public final Settings config;
    public final String id;
    public final Bundle savedState;

    public Session(Host host, NavDestination destination, Bundle inputData, Listener callback, Settings config, String id,
            Bundle savedState) {
        this.host = host;
        this.destination = destination;
        this.inputData = inputData;
        this.callback = callback;
        this.config = config;
        this.id = id;
        this.savedState = savedState;
    }
}
