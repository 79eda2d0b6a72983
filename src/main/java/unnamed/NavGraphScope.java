/*
 * Gathers destinations into a list; build makes the graph from a copy of that list, so later
 * additions do not change a graph already built.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/** Collects the destinations that the graph's builder block registers, then builds the graph. */
public final class NavGraphScope {
    public final String route;
    public final String startRoute;
    public final List<NavDestination> destinations = new ArrayList<>();

    public NavGraphScope(String route, String startRoute) {
        this.route = route;
        this.startRoute = startRoute;
    }

    public NavGraph build() {
        return new NavGraph(route, startRoute, new ArrayList<>(destinations));
    }
}
