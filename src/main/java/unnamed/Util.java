/*
 * Holds a log tag string, and its private constructor blocks instances.
 */
package unnamed;

/** Shared media constants. */
public final class Util {
    public static final String TAG = "Util";

    private Util() {
    }
}
