/*
 * A cursor over a byte array: position moves forward as bytes are read, and limit marks where the
 * valid data ends.
 */
package unnamed;

/** Reads big-endian values from a byte array between the current position and the limit. */
public final class ByteReader {
    public byte[] data = new byte[0];
    public int position;
    public int limit;

    /** Reads data[0, limit) from position 0. */
    public void reset(byte[] data, int limit) {
        this.data = data;
        this.limit = limit;
        this.position = 0;
    }

    /** Empties the reader for up to limit bytes, keeping the array when it is large enough. */
    public void resetLimit(int limit) {
        // With a 16-byte array, resetLimit(8) reuses it and resetLimit(32) allocates a new zeroed
        // one; either way position goes back to 0.
        reset(data.length < limit ? new byte[limit] : data, limit);
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int bytesLeft() {
        return limit - position;
    }

    public void skipBytes(int count) {
        position += count;
    }

    /**
     * Callers must keep position below limit; the reads here do not check it.
     */
    public int peekUnsignedByte() {
        return data[position] & 0xff;
    }

    public int readUnsignedByte() {
        return data[position++] & 0xff;
    }

    public int readUnsignedShort() {
        // Big-endian: the bytes 0x12, 0x34 give 0x1234.
        return readUnsignedByte() << 8 | readUnsignedByte();
    }

    public int readUnsignedInt24() {
        // Three bytes, high first: 0x01 0x02 0x03 give 0x010203.
        return readUnsignedShort() << 8 | readUnsignedByte();
    }

    public void readBytes(byte[] buffer, int offset, int length) {
        System.arraycopy(data, position, buffer, offset, length);
        position += length;
    }
}
