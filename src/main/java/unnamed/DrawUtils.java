/*
 * Static drawing shortcuts.
 */
package unnamed;

public final class DrawUtils {
    private DrawUtils() {
    }

    /** Fills the outline with the packed colour. */
    public static void drawOutline(PainterRenderer scope, LayoutModifierState outline, long color) {
        // Makes a fresh SolidBrush on each call and draws at full alpha with a fill style.
        PainterRenderer.drawShape(scope, outline, new SolidBrush(color), 1.0F, FillStyle.INSTANCE, 0);
    }
}
