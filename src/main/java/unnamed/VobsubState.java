/*
 * Holds per-subtitle decoding state and turns run-length coded VobSub fields into ARGB pixels. The
 * palette and plane size come from the header, while colors, box and the two data offsets are
 * filled per packet. decodeField reads colors, so they must be filled before it is called. Its
 * even and odd calls write alternate rows of the same pixel array.
 */
package unnamed;

import android.graphics.Rect;

import java.util.Arrays;

/**
 * The VobSub decoder's state: the palette and plane size from the IDX header, and what the control
 * commands of the current packet set (colors, bounding box, offsets of the two fields' pixels).
 */
public final class VobsubState {
    /**
     * The four run colors, picked by the low two bits of each run code.
     */
    public final int[] colors = new int[4];
    public int[] palette;
    public boolean hasPlane;
    public int planeWidth;
    public int planeHeight;
    public boolean hasColors;
    public Rect boundingBox;
    /**
     * -1 marks an offset that is not set yet.
     */
    public int dataOffset0 = -1;
    public int dataOffset1 = -1;

    /** The palette color at index, or the first one for an index outside the palette. */
    public static int paletteColor(int[] palette, int index) {
        // Example: index 20 in a 16-entry palette yields palette[0].
        return index >= 0 && index < palette.length ? palette[index] : palette[0];
    }

    /** The color with a 4-bit alpha, 15 being opaque. */
    public static int withAlpha(int color, int alpha) {
        // Multiplying by 17 spreads 0..15 over 0..255: alpha 15 gives 255 and alpha 8 gives 136.
        // The color's own alpha byte is dropped.
        return (color & 0x00FFFFFF) | ((alpha * 17) << 24);
    }

    /**
     * Decodes the run-length pixels of one field (even rows when even, odd rows otherwise) into
     * pixels, a bounds-sized row-major array. Each run is 1 to 4 nibbles: the low 2 bits pick one
     * of the four colors and the rest is the run length, where 0 means the rest of the row. Each
     * row starts on a byte boundary; decoding stops when the bits run out.
     */
    public void decodeField(BitReader bits, boolean even, Rect bounds, int[] pixels) {
        int width = bounds.width();
        int height = bounds.height();
        int x = 0;
        int y = even ? 0 : 1;
        int index = y * width;
        while (y < height) {
            int value = 0;
            // Reads nibbles while value stays below 1, 4, 16 and then 64, so one to four nibbles.
            // Nibble 0x7 stops at once (length 1, color 3); nibbles 0x1, 0x2 give 0x12 (length 4,
            // color 2).
            for (int limit = 1; value < limit && limit <= 0x40; limit <<= 2) {
                if (bits.bitsLeft() < 4) {
                    // Running out of bits mid-row returns at once, leaving the rest of pixels as
                    // they were.
                    return;
                }
                value = value << 4 | bits.readBits(4);
            }
            // Clamping to width - x keeps a run from spilling into the next row; a value below 4
            // has a zero length field, so it fills the row to its end.
            int length = Math.min(value < 4 ? width : value >> 2, width - x);
            Arrays.fill(pixels, index, index + length, colors[value & 3]);
            index += length;
            x += length;
            if (x >= width) {
                // Steps two rows, which keeps to this field's parity.
                y += 2;
                x = 0;
                index = y * width;
                bits.byteAlign();
            }
        }
    }
}
