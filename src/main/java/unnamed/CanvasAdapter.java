/*
 * Exposes a public, mutable native canvas field that starts as Canvases.EMPTY.
 */
package unnamed;

import android.graphics.Canvas;

/** A DrawCanvas over an android.graphics.Canvas. */
public final class CanvasAdapter implements DrawCanvas {
    public Canvas nativeCanvas = Canvases.EMPTY;

    @Override
    public Canvas nativeCanvas() {
        return nativeCanvas;
    }
}
