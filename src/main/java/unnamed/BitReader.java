/*
 * Reads bits from a ByteReader's bytes with a bit position of its own; it shares the reader's
 * array and never moves the ByteReader.
 */
package unnamed;

/** Reads values of any bit width, most significant bit first, from a byte array. */
public final class BitReader {
    private byte[] data = new byte[0];
    private int byteLimit;
    private int bitPosition;

    /** Reads the reader's bytes up to its limit, starting at its position. */
    public void resetTo(ByteReader reader) {
        this.data = reader.data;
        this.byteLimit = reader.limit;
        this.bitPosition = reader.position * 8;
    }

    public int bitsLeft() {
        return byteLimit * 8 - bitPosition;
    }

    public int readBits(int count) {
        int value = 0;
        for (int i = 0; i < count; i++, bitPosition++) {
            // Takes byte bitPosition>>3 and, within it, bit 7-(bitPosition&7), so each byte is
            // read from its top bit down. For example, reading 3 bits of the byte 0xA0 gives 0b101
            // = 5.
            value = value << 1 | (data[bitPosition >> 3] >> (7 - (bitPosition & 7))) & 1;
        }
        return value;
    }

    /** Moves to the start of the next byte unless already at one. */
    public void byteAlign() {
        // Rounds up to a multiple of 8: 9 becomes 16, and 16 stays 16.
        bitPosition = (bitPosition + 7) & ~7;
    }
}
