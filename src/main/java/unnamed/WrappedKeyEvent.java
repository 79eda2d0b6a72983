/*
 * Wraps an Android KeyEvent in a final field so predicates receive one type.
 */
package unnamed;

import android.view.KeyEvent;

/** A key event as the key mappings' predicates take it. */
public final class WrappedKeyEvent {
    public final KeyEvent event;

    public WrappedKeyEvent(KeyEvent event) {
        this.event = event;
    }
}
