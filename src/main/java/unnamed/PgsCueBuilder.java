/*
 * Mutable fields filled in as the sections are parsed. colors has one slot for each of the 256
 * values a byte index can take.
 */
package unnamed;

/** What the sections of one PGS display set have told so far. */
public final class PgsCueBuilder {
    public final int[] colors = new int[256];
    public final ByteReader bitmapData = new ByteReader();
    public boolean colorsSet;
    public int planeWidth;
    public int planeHeight;
    public int bitmapX;
    public int bitmapY;
    public int bitmapWidth;
    public int bitmapHeight;
}
