/*
 * Builds a tiny emoji metadata flatbuffer by hand and checks that ResourceHub, given a typeface
 * and that list, indexes the glyphs in a trie keyed by codepoints. Sequences share prefixes: the
 * root's child for 0x1F468 holds its own glyph and also leads through 0x200D to a three-codepoint
 * glyph, while the intermediate node has none. The secondary slot holds one char per glyph, taken
 * from each item's id. An item with no codepoints makes construction throw
 * IllegalArgumentException.
 */
package unnamed

import android.graphics.Typeface
import java.nio.ByteBuffer
import java.nio.ByteOrder
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class EmojiIndexTest {
    // A metadata flatbuffer: root table whose field 1 lists items with an id (0xE000 + index) and codepoints.
    private fun metadata(vararg glyphs: IntArray): GlyphMetadataList {
        // Flatbuffers are read little-endian, and 1024 bytes is enough for the few short items
        // these tests pass.
        val b = ByteBuffer.allocate(1024).order(ByteOrder.LITTLE_ENDIAN)
        b.putInt(0, 16)
        b.putShort(8, 8).putShort(10, 8).putShort(12, 0).putShort(14, 4)
        b.putInt(16, 8).putInt(20, 4).putInt(24, glyphs.size)
        var pos = 28 + glyphs.size * 4
        glyphs.forEachIndexed { i, codepoints ->
            shortArrayOf(18, 12, 4, 0, 0, 0, 0, 0, 8).forEachIndexed { j, s -> b.putShort(pos + 2 * j, s) }
            val table = pos + 20
            b.putInt(table, 20).putInt(table + 4, 0xE000 + i).putInt(table + 8, 4).putInt(table + 12, codepoints.size)
            codepoints.forEachIndexed { j, cp -> b.putInt(table + 16 + 4 * j, cp) }
            // Each vector slot stores the distance from the slot to its table, a relative offset
            // rather than an absolute one.
            b.putInt(28 + 4 * i, table - (28 + 4 * i))
            // The next item's vtable starts right after this item's last codepoint.
            pos = table + 16 + 4 * codepoints.size
        }
        return GlyphMetadataList.root(b)
    }

    @Test
    fun indexFindsGlyphsByCodepointsAndRefusesEmptyOnes() {
        val index = ResourceHub(Typeface.DEFAULT, metadata(intArrayOf(0x1F600), intArrayOf(0x1F468, 0x200D, 0x1F469), intArrayOf(0x1F468)))
        val root = index.tertiary as EmojiTrieNode
        // position is the glyph's index in the metadata list.
        assertEquals(0, root.child(0x1F600)!!.glyph!!.position)
        val man = root.child(0x1F468)!!
        assertEquals(2, man.glyph!!.position)
        assertEquals(1, man.child(0x200D)!!.child(0x1F469)!!.glyph!!.position)
        assertNull(man.child(0x200D)!!.glyph)
        assertNull(root.child(0x1F469))
        // Index 2 is the third glyph, whose id is 0xE000 + 2.
        assertEquals(0xE001.toChar(), (index.secondary as CharArray)[2])
        assertThrows(IllegalArgumentException::class.java) { ResourceHub(Typeface.DEFAULT, metadata(intArrayOf(0x1F600), intArrayOf())) }
    }
}
