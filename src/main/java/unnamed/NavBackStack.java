/*
 * Keeps the open screens as a list with the top screen last, along with the graph, the observer
 * passed in and the owner whose lifecycle the screens follow.
 */
package unnamed;

import android.os.Bundle;

import java.util.ArrayList;

/** The open screens, the last one on top, and the lifecycle owner they are shown for. */
public final class NavBackStack {
    public NavGraph graph;
    public final StateObserver observer;
    public NavController owner;
    public final ArrayList<Entry> entries = new ArrayList<>();

    public static final class Entry {
        public final NavDestination destination;
        public final Bundle arguments;

        public Entry(NavDestination destination, Bundle arguments) {
            this.destination = destination;
            this.arguments = arguments;
        }
    }

    public NavBackStack(StateObserver observer) {
        this.observer = observer;
    }

    public Entry currentDestination() {
        // Returns null rather than throwing when no screen is open.
        return entries.isEmpty() ? null : entries.get(entries.size() - 1);
    }
}
