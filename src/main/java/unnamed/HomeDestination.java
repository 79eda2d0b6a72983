/*
 * Holds the argument type shared by route arguments, built for Long values.
 */
package unnamed;

/** Argument types of the app's routes: folder/{id} takes the folder's row id. */
public final class HomeDestination {
    public static final ArgumentType idType = new ArgumentType(Long.class);

    private HomeDestination() {
    }
}
