/*
 * Unwraps a boxed Result. A Failure gives its exception; anything else, null included, gives null.
 */
package unnamed;

import kotlin.Result;

/** kotlin.Result's exceptionOrNull for a boxed result value. */
public final class ResultUtils {
    private ResultUtils() {
    }

    public static Throwable exceptionOrNull(Object result) {
        if (result instanceof Result.Failure) {
            return ((Result.Failure) result).exception;
        }
        return null;
    }
}
