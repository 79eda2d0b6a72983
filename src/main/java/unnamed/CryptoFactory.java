/*
 * Implementations throw NoSuchAlgorithmException when no engine exists for the algorithm, and
 * callers must handle it.
 */
package unnamed;

import java.security.NoSuchAlgorithmException;
import java.security.Provider;

/** Creates a JCA engine (digest, signature...) for an algorithm, from the given provider or any. */
public interface CryptoFactory {
    Object createInstance(String algorithm, Provider provider) throws NoSuchAlgorithmException;
}
