/*
 * Static helpers for building a navigation graph, null-safe equality, linear interpolation and
 * composition local lookup.
 */
package unnamed;

import java.util.List;

public final class CommonUtils {
    private CommonUtils() {
    }

    /**
     * Registers the destination of route with its content in the graph being built. Bit 2 of mask
     * leaves the arguments at their default: none.
     */
    public static void composable(NavGraphScope scope, String route, List<NamedNavArgument> arguments, ComposableBlock content, int mask) {
        // With mask 2 the route is registered with null arguments even if a list is passed; with
        // mask 0 the list is kept.
        scope.destinations.add(new NavDestination(route, (mask & 2) != 0 ? null : arguments, content));
    }

    public static boolean areEqual(Object first, Object second) {
        // Intrinsics.areEqual is null-safe: two nulls are equal, one null is not, and otherwise
        // first.equals(second) decides.
        return kotlin.jvm.internal.Intrinsics.areEqual(first, second);
    }

    /** The value from start to stop at fraction; e.g. 24 to 16 at 0.5 gives 20. */
    public static float lerp(float start, float stop, float fraction) {
        // A fraction outside 0 to 1 extrapolates: 24 to 16 at 1.5 gives 12.
        return start + (stop - start) * fraction;
    }

    /** The composition local's value provided at the node, or its default. */
    public static Object currentValueOf(Object node, CompositionKeys key) {
        return key.valueAt(node);
    }
}
