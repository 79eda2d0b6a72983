/*
 * Turns a platform KeyEvent into the packed long key that Keys compares against.
 */
package unnamed;

import android.view.KeyEvent;

public final class KeyEvents {
    private KeyEvents() {
    }

    /** The key of the event, as KeyCodes packs it. */
    public static long keyOf(KeyEvent event) {
        return KeyCodes.toKey(event.getKeyCode());
    }
}
