/*
 * Only two values exist, so every key is either ENABLED or DISABLED.
 */
package unnamed;

/** The status of a key in a keyset. */
public enum KeyStatus {
    ENABLED, DISABLED
}
