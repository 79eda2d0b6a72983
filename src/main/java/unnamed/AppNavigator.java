/*
 * Keeps the back stack of destinations for a NavControllerState and redraws through state.show()
 * after each change. navigate() finds the route in the graph, which must already be set. It lets
 * the destination fill in a RouteResult that may trim the stack, descends through nested graphs to
 * a leaf, and pushes that leaf unless it already tops the stack with equal arguments.
 * popBackStack() drops the top entry but never the last one.
 */
package unnamed;

import android.os.Bundle;

import java.util.ArrayList;

/** Moves between the routes of the nav graph: navigate pushes a screen, popBackStack goes back. */
public final class AppNavigator {
    public final NavControllerState state;

    public AppNavigator(NavControllerState state) {
        this.state = state;
    }

    /**
     * Opens the destination matching route with the arguments it carries. A graph opens at its
     * start destination, after popping the back stack down to it; the top screen is not pushed twice.
     */
    public static void navigate(AppNavigator navigator, String route) {
        NavControllerState state = navigator.state;
        NavBackStack backStack = state.backStack;
        NavGraph graph = backStack.graph;
        if (graph == null) {
            StateErrors.fail("You must call setGraph() before calling getGraph()");
        }
        NavDestination destination = graph.findRoute(route);
        if (destination == null) {
            throw new IllegalArgumentException("Navigation destination that matches route " + route + " cannot be found in the navigation graph " + graph.info.route);
        }
        RouteResult options = new RouteResult();
        new SuspendLambdaBlock(destination, 15, state).invoke(options);
        ArrayList<NavBackStack.Entry> entries = backStack.entries;
        // When handled, the stack is cut back to the last entry whose destination id equals
        // targetId. For ids [1,2,3] with targetId 2, keep stops at 2 and the stack becomes [1,2].
        // If no entry matches, keep reaches 0 and nothing is removed.
        if (options.handled) {
            int keep = entries.size();
            while (keep > 0 && entries.get(keep - 1).destination.info.id != options.targetId) {
                keep--;
            }
            if (keep > 0) {
                entries.subList(keep, entries.size()).clear();
            }
        }
        // Arguments come from the route as given, before the loop below swaps destination for a
        // nested start destination.
        Bundle args = destination.match(route);
        // Follows start destinations until it reaches a node that is not a graph, so navigate()
        // pushes only leaf screens.
        while (destination instanceof NavGraph) {
            destination = ((NavGraph)destination).findNode(((NavGraph)destination).startDestinationId);
        }
        NavBackStack.Entry top = backStack.currentDestination();
        if (top == null || top.destination != destination || !sameArguments(top.arguments, args)) {
            entries.add(new NavBackStack.Entry(destination, args));
        }
        state.show();
    }

    /**
     * Equal when both bundles have the same key set and every value is equal by Objects.equals;
     * both bundles must be non-null.
     */
    private static boolean sameArguments(Bundle a, Bundle b) {
        if (!a.keySet().equals(b.keySet())) {
            return false;
        }
        for (String key : a.keySet()) {
            if (!java.util.Objects.equals(a.get(key), b.get(key))) {
                return false;
            }
        }
        return true;
    }

    /** Closes the top screen; false when only the first screen is left. */
    public boolean popBackStack() {
        ArrayList<NavBackStack.Entry> entries = state.backStack.entries;
        if (entries.size() <= 1) {
            return false;
        }
        entries.remove(entries.size() - 1);
        state.show();
        return true;
    }
}
