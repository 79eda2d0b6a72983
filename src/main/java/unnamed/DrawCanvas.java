/*
 * Wraps a platform Canvas; every save must be matched by a restore.
 */
package unnamed;

import android.graphics.Canvas;

/** A canvas that the draw scopes draw on. */
public interface DrawCanvas {
    Canvas nativeCanvas();

    default void save() {
        nativeCanvas().save();
    }

    default void restore() {
        nativeCanvas().restore();
    }
}
