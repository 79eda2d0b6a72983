/*
 * Groups destinations under one route and sets itself as each node's parent. It stores the start
 * destination's id as the hash of the start route, matching the id that NavDestination derives.
 */
package unnamed;

import java.util.List;

/** A destination that holds the other destinations; navigating to it opens its start destination. */
public final class NavGraph extends NavDestination {
    public static final int graphFlags = 1;

    public final List<NavDestination> nodes;
    public final int startDestinationId;

    public NavGraph(String route, String startRoute, List<NavDestination> nodes) {
        super(route, null, null);
        this.nodes = nodes;
        this.startDestinationId = startRoute.hashCode();
        for (NavDestination node : nodes) {
            node.parent = this;
        }
    }

    /**
     * Searches the nodes linearly and returns the first node with that id, or null.
     */
    public NavDestination findNode(int id) {
        for (NavDestination node : nodes) {
            if (node.info.id == id) {
                return node;
            }
        }
        return null;
    }

    /** The graph itself or the child whose pattern matches route, or null. */
    public NavDestination findRoute(String route) {
        // The graph's own pattern is tried before its nodes, so a route that matches both resolves
        // to the graph.
        if (match(route) != null) {
            return this;
        }
        for (NavDestination node : nodes) {
            if (node.match(route) != null) {
                return node;
            }
        }
        return null;
    }
}
