/*
 * Provides static media helpers: clamping an int to a range, converting milliseconds to
 * microseconds while keeping the unset marker, and inflating zlib data from one byte reader into
 * another with a growing buffer.
 */
package unnamed;

import java.util.zip.DataFormatException;
import java.util.zip.Inflater;

/** Small helpers shared by the media code. */
public final class MediaUtil {
    private MediaUtil() {
    }

    public static int constrainValue(int value, int min, int max) {
        // When min exceeds max the result is always min; for example, (5, 10, 3) gives 10.
        return Math.max(min, Math.min(value, max));
    }

    /** Milliseconds to microseconds; the unset time (minimum long plus one) stays unset. */
    public static long msToUs(long timeMs) {
        // The multiplication is unchecked, so products beyond the long range wrap around.
        return timeMs == Long.MIN_VALUE + 1 ? timeMs : timeMs * 1000;
    }

    /**
     * When the input's remaining bytes start with a zlib header (0x78), inflates them into output
     * (its limit set to the inflated length, position 0) and returns true; otherwise, or when the
     * data does not inflate completely, returns false. The inflater is reset either way.
     */
    public static boolean maybeInflate(ByteReader input, ByteReader output, Inflater inflater) {
        if (input.bytesLeft() <= 0 || input.peekUnsignedByte() != 0x78) {
            return false;
        }
        // Allocates twice the compressed size when output's array is smaller than the input;
        // otherwise output's own array is reused and overwritten.
        byte[] out = output.data.length < input.bytesLeft() ? new byte[2 * input.bytesLeft()] : output.data;
        inflater.setInput(input.data, input.position, input.bytesLeft());
        try {
            int size = 0;
            while (true) {
                size += inflater.inflate(out, size, out.length - size);
                if (inflater.finished()) {
                    output.reset(out, size);
                    return true;
                }
                if (inflater.needsDictionary() || inflater.needsInput()) {
                    return false;
                }
                // A full buffer is doubled so the next inflate has room; 1000 bytes become 2000.
                if (size == out.length) {
                    out = java.util.Arrays.copyOf(out, out.length * 2);
                }
            }
        } catch (DataFormatException e) {
            return false;
        } finally {
            // Runs in finally, so the inflater is ready for the next call even after a failed or
            // partial inflate.
            inflater.reset();
        }
    }
}
