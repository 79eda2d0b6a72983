/*
 * Reads the rectangle on each call, so the handle follows later changes to it.
 */
package unnamed;

import android.graphics.RectF;

/** Where the cursor handle of a text field sits: below the middle of the cursor rectangle. */
public final class CursorOffsetSource {
    public final RectF cursorRect;

    public CursorOffsetSource(RectF cursorRect) {
        this.cursorRect = cursorRect;
    }

    /** The handle position, x in the high 32 bits and y in the low 32 bits. */
    public long offset() {
        // The low word is masked because a negative y has its sign bit set, and when widened its
        // ones would otherwise fill the high 32 bits.
        return (long) Float.floatToRawIntBits(cursorRect.centerX()) << 32
                | Float.floatToRawIntBits(cursorRect.bottom) & 0xffffffffL;
    }
}
