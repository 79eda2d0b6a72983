/*
 * Puts a key code in the upper half of a long; for example, a code of 1 gives 4294967296.
 */
package unnamed;

/** A key is an android key code kept in the high 32 bits of a long. */
public final class KeyCodes {
    private KeyCodes() {
    }

    public static long toKey(int keyCode) {
        return (long) keyCode << 32;
    }
}
