/*
 * Keeps only the argument type taken from its builder; NavDestination.match uses that type to
 * parse one route segment.
 */
package unnamed;

/**
 * A declared route argument. Arguments are matched to the route's {placeholders} in order, so
 * the first one describes the first placeholder.
 */
public final class NamedNavArgument {
    public final ArgumentType type;

    public NamedNavArgument(ArgumentBuilder builder) {
        this.type = builder.type;
    }
}
