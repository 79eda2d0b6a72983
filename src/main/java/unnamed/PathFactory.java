/*
 * Static helpers: create returns a fresh empty CanvasPath, and throwIllegalState always throws.
 */
package unnamed;

public final class PathFactory {
    private PathFactory() {
    }

    public static CanvasPath create() {
        return new CanvasPath();
    }

    public static void throwIllegalState(String message) {
        throw new IllegalStateException(message);
    }
}
