/*
 * Implementations configure a Paint for filling or stroking before it draws.
 */
package unnamed;

import android.graphics.Paint;

/** Fill or stroke. */
public interface DrawStyle {
    void applyTo(Paint paint);
}
