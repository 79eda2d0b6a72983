/*
 * The alpha is passed alongside the size so an implementation can apply it to the paint.
 */
package unnamed;

import android.graphics.Paint;

/** What fills a shape: sets the paint's colour or shader for an area of the packed size. */
public interface BrushValue {
    void applyTo(Paint paint, long size, float alpha);
}
