/*
 * Gathers static helpers with no state of their own. They cover FIPS-mode checks driven by
 * FipsConfig, small hash-combining and string-building steps, and one routine that releases a
 * resource according to its runtime type.
 */
package unnamed;

import android.content.res.TypedArray;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.ForkJoinPool;
import java.util.concurrent.TimeUnit;

public abstract class ResourceUtils {

    /**
     * The int argument is not read; the answer depends only on FipsConfig.useOnlyFips().
     */
    public static final boolean isNonFipsMode(int i) {
        return !FipsConfig.useOnlyFips();
    }

    /**
     * Returns false only when FIPS-only mode is on and Conscrypt doesn't report a BoringSSL FIPS
     * build. Outside FIPS-only mode it returns true without checking.
     */
    public static final boolean isBoringSslFips(int i) {
        if (FipsConfig.useOnlyFips()) {
            Boolean fipsBuild;
            try {
                // Conscrypt is reached by reflection, so a missing class or method, or a failed
                // call, is logged and counted as not a FIPS build.
                fipsBuild = (Boolean) Class.forName("org.conscrypt.Conscrypt").getMethod("isBoringSslFIPSBuild", null)
                        .invoke(null, null);
            } catch (Exception e) {
                FipsConfig.logger.info("Conscrypt is not available or does not support checking for FIPS build.");
                fipsBuild = Boolean.FALSE;
            }
            if (!fipsBuild) {
                return false;
            }
        }
        return true;
    }

    /**
     * Each hash helper adds the value's hash to the running hash and then multiplies, so
     * hashBoolean(0, 31, true) gives (1231 + 0) * 31 = 38161.
     */
    public static int hashObject(int hash, int multiplier, Object value) {
        return (value.hashCode() + hash) * multiplier;
    }

    public static int hashBoolean(int hash, int multiplier, boolean value) {
        return (Boolean.hashCode(value) + hash) * multiplier;
    }

    /**
     * Same step as hashObject, but it takes the string as the first argument.
     */
    public static int hashString(String value, int hash, int multiplier) {
        return (value.hashCode() + hash) * multiplier;
    }

    /**
     * The suffix char is appended last, so concatChar('c', "a", "b") gives "abc".
     */
    public static String concatChar(char suffix, String prefix, String middle) {
        return new StringBuilder(prefix).append(middle).append(suffix).toString();
    }

    public static StringBuilder concatLong(String prefix, long value, String suffix) {
        return new StringBuilder(prefix).append(value).append(suffix);
    }

    public static void closeResource(Object closeable) throws Exception {
        // An AutoCloseable is closed; an ExecutorService is shut down and awaited; a TypedArray is
        // recycled; anything else, null included, goes to SequenceError.unsupportedType.
        if (closeable instanceof AutoCloseable) {
            ((AutoCloseable) closeable).close();
        } else if (closeable instanceof ExecutorService) {
            ExecutorService service = (ExecutorService) closeable;
            // The common pool is never shut down, and an already terminated service is left alone.
            if (service != ForkJoinPool.commonPool() && (!service.isTerminated())) {
                service.shutdown();
                boolean interrupted = false;
                boolean terminated = false;
                // Waits in one-day steps until the service terminates. The first interrupt
                // triggers shutdownNow, later ones just wait again, and the thread's interrupt
                // flag is restored at the end.
                do {
                    try {
                        terminated = service.awaitTermination(1L, TimeUnit.DAYS);
                    } catch (InterruptedException e) {
                        if (!interrupted) {
                            service.shutdownNow();
                            interrupted = true;
                        }
                    }
                } while (!terminated);
                if (interrupted) {
                    Thread.currentThread().interrupt();
                }
            }
        } else if (closeable instanceof TypedArray) {
            ((TypedArray) closeable).recycle();
        } else {
            SequenceError.unsupportedType();
        }
    }
}
