/*
 * Four mutable fields, all null when the cache is created.
 */
package unnamed;

/** What the border modifier keeps between draws: its path, offscreen bitmap, canvas and scope. */
public final class BorderCache {
    public CanvasPath borderPath;
    public BitmapImage imageBitmap;
    public CanvasAdapter canvas;
    public CanvasScope drawScope;
}
