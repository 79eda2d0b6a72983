/*
 * A single Canvas instance shared by all callers, so its matrix and save state are common to every
 * user.
 */
package unnamed;

import android.graphics.Canvas;

public final class Canvases {
    /** A canvas with no bitmap, for scopes that have nothing to draw on yet. */
    public static final Canvas EMPTY = new Canvas();

    private Canvases() {
    }
}
