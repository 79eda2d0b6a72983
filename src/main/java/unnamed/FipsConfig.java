/*
 * Boolean.getBoolean reads the property on every call and is true only for "true" in any letter
 * case, so later changes take effect.
 */
package unnamed;

import java.util.logging.Logger;

/**
 * Whether only FIPS-validated crypto may be used: on when the system property
 * "unnamed.fips.only" is "true".
 */
public final class FipsConfig {
    public static final Logger logger = Logger.getLogger(FipsConfig.class.getName());

    private FipsConfig() {
    }

    public static boolean useOnlyFips() {
        return Boolean.getBoolean("unnamed.fips.only");
    }
}
