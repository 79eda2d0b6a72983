/*
 * Describes one screen by its route pattern, declared arguments and content, with an id derived
 * from the pattern's hash. match splits both the pattern and the route on slashes and requires the
 * same number of segments and equal literal segments. Each {name} segment becomes a bundle value
 * parsed by the next declared argument's type.
 */
package unnamed;

import android.os.Bundle;

import java.util.Collections;
import java.util.List;

/**
 * A screen of the nav graph, found by its route pattern (e.g. "folder/{id}"); its id is the hash
 * of that pattern.
 */
public class NavDestination {
    public static final int baseFlags = 0;

    public final Info info;
    public final List<NamedNavArgument> arguments;
    public final ComposableBlock content;
    public NavGraph parent;

    public static final class Info {
        public final int id;
        public final String route;

        Info(String route) {
            this.id = route.hashCode();
            this.route = route;
        }
    }

    public NavDestination(String route, List<NamedNavArgument> arguments, ComposableBlock content) {
        this.info = new Info(route);
        // A null list becomes empty, so every placeholder then keeps its raw text.
        this.arguments = arguments == null ? Collections.emptyList() : arguments;
        this.content = content;
    }

    /**
     * The arguments that route gives this destination, or null when the route does not match:
     * "folder/42" against "folder/{id}" gives id = 42L; "folder/x" gives null.
     */
    public Bundle match(String route) {
        // The -1 limit keeps trailing empty segments, so "a/" splits into two parts and does not
        // match "a".
        String[] pattern = info.route.split("/", -1);
        String[] parts = route.split("/", -1);
        if (pattern.length != parts.length) {
            return null;
        }
        Bundle args = new Bundle();
        int next = 0;
        for (int i = 0; i < pattern.length; i++) {
            if (pattern[i].startsWith("{") && pattern[i].endsWith("}")) {
                String name = pattern[i].substring(1, pattern[i].length() - 1);
                Object value;
                try {
                    // Placeholders beyond the declared arguments keep the segment as a string; a
                    // failed number parse rejects the whole route.
                    value = next < arguments.size() ? arguments.get(next).type.parse(parts[i]) : parts[i];
                } catch (NumberFormatException e) {
                    return null;
                }
                next++;
                // Only Long values are stored as longs; any other parsed value is cast to String.
                if (value instanceof Long) {
                    args.putLong(name, (Long)value);
                } else {
                    args.putString(name, (String)value);
                }
            } else if (!pattern[i].equals(parts[i])) {
                return null;
            }
        }
        return args;
    }
}
