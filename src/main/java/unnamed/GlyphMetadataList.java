/*
 * Reads the emoji metadata flatbuffer in place, without copying: every accessor resolves offsets
 * through vtableOffset and vectorStart on the shared buffer.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * A table of the emoji metadata flatbuffer: the root list (field 6: the glyph items) or one glyph
 * item (field 4: id, field 16: codepoints). Fields are found through the table's vtable.
 */
public final class GlyphMetadataList {
    public final ByteBuffer byteBuffer;
    public final int tablePosition;

    public GlyphMetadataList(ByteBuffer byteBuffer, int tablePosition) {
        this.byteBuffer = byteBuffer;
        this.tablePosition = tablePosition;
    }

    /** The root table of a metadata buffer, read little-endian as flatbuffers are. */
    public static GlyphMetadataList root(ByteBuffer buffer) {
        buffer.order(ByteOrder.LITTLE_ENDIAN);
        // The root offset is relative to where it is stored: the value 12 at position 0 puts the
        // table at 12.
        return new GlyphMetadataList(buffer, buffer.getInt(buffer.position()) + buffer.position());
    }

    /** The offset of a field from the table start, or 0 when the table lacks the field. */
    public int vtableOffset(int fieldOffset) {
        int vtable = tablePosition - byteBuffer.getInt(tablePosition);
        // The vtable's first short is its byte length: with length 8, field 6 is read while field
        // 16 gives 0.
        return fieldOffset < byteBuffer.getShort(vtable) ? byteBuffer.getShort(vtable + fieldOffset) : 0;
    }

    /** Item index of the table vector in field 6, the list of glyph items. */
    public GlyphMetadataList item(int index) {
        int element = vectorStart(6) + index * 4;
        return new GlyphMetadataList(byteBuffer, element + byteBuffer.getInt(element));
    }

    /** Entry index of the int vector in field 16, the codepoints of a glyph item. */
    public int codepointAt(int index) {
        return byteBuffer.getInt(vectorStart(16) + index * 4);
    }

    // Position of the first element of the vector that the field points to.
    private int vectorStart(int fieldOffset) {
        int slot = vtableOffset(fieldOffset) + tablePosition;
        // The field holds an offset, relative to itself, to the vector's length word; adding 4
        // skips that length.
        return slot + byteBuffer.getInt(slot) + 4;
    }
}
