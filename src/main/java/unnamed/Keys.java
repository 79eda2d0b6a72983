/*
 * Keys built once, through KeyCodes.toKey, from platform key codes, for the edit key mappings to
 * compare with an event's key. Every packed key has zero in its low 32 bits. So matches is a plain
 * equality of the longs, and a value with any low bit set never equals one of these.
 */
package unnamed;

import android.view.KeyEvent;

/** Keys that the edit key mappings look for. */
public final class Keys {
    /**
     * Letter keys. Modifier state is not part of a packed key, so it has to be tested separately
     * from it.
     */
    public static final long A = KeyCodes.toKey(KeyEvent.KEYCODE_A);
    public static final long C = KeyCodes.toKey(KeyEvent.KEYCODE_C);
    public static final long H = KeyCodes.toKey(KeyEvent.KEYCODE_H);
    public static final long V = KeyCodes.toKey(KeyEvent.KEYCODE_V);
    public static final long X = KeyCodes.toKey(KeyEvent.KEYCODE_X);
    public static final long Y = KeyCodes.toKey(KeyEvent.KEYCODE_Y);
    public static final long Z = KeyCodes.toKey(KeyEvent.KEYCODE_Z);
    public static final long DESELECT_KEY = KeyCodes.toKey(KeyEvent.KEYCODE_BACKSLASH);
    /**
     * DPAD codes serve as the arrow keys, and DIRECTION_CENTER is the center button of the pad.
     */
    public static final long DIRECTION_LEFT = KeyCodes.toKey(KeyEvent.KEYCODE_DPAD_LEFT);
    public static final long DIRECTION_RIGHT = KeyCodes.toKey(KeyEvent.KEYCODE_DPAD_RIGHT);
    public static final long DIRECTION_UP = KeyCodes.toKey(KeyEvent.KEYCODE_DPAD_UP);
    public static final long DIRECTION_DOWN = KeyCodes.toKey(KeyEvent.KEYCODE_DPAD_DOWN);
    public static final long DIRECTION_CENTER = KeyCodes.toKey(KeyEvent.KEYCODE_DPAD_CENTER);
    public static final long PAGE_UP = KeyCodes.toKey(KeyEvent.KEYCODE_PAGE_UP);
    public static final long PAGE_DOWN = KeyCodes.toKey(KeyEvent.KEYCODE_PAGE_DOWN);
    public static final long MOVE_HOME = KeyCodes.toKey(KeyEvent.KEYCODE_MOVE_HOME);
    public static final long MOVE_END = KeyCodes.toKey(KeyEvent.KEYCODE_MOVE_END);
    public static final long INSERT = KeyCodes.toKey(KeyEvent.KEYCODE_INSERT);
    /**
     * Enter on the main keyboard and Enter on the number pad are different codes, so a check for
     * Enter has to test both.
     */
    public static final long ENTER = KeyCodes.toKey(KeyEvent.KEYCODE_ENTER);
    public static final long NUMPAD_ENTER = KeyCodes.toKey(KeyEvent.KEYCODE_NUMPAD_ENTER);
    /**
     * KEYCODE_DEL is the backspace key and KEYCODE_FORWARD_DEL is the delete key, hence the
     * differing names.
     */
    public static final long BACKSPACE = KeyCodes.toKey(KeyEvent.KEYCODE_DEL);
    public static final long DELETE = KeyCodes.toKey(KeyEvent.KEYCODE_FORWARD_DEL);
    /**
     * Dedicated paste, cut and copy keys, separate from the letter shortcuts built on V, X and C.
     */
    public static final long PASTE = KeyCodes.toKey(KeyEvent.KEYCODE_PASTE);
    public static final long CUT = KeyCodes.toKey(KeyEvent.KEYCODE_CUT);
    public static final long COPY = KeyCodes.toKey(KeyEvent.KEYCODE_COPY);
    public static final long TAB = KeyCodes.toKey(KeyEvent.KEYCODE_TAB);

    private Keys() {
    }

    public static boolean matches(long key, long expected) {
        return key == expected;
    }
}
