/*
 * Feeds hand-built PGS and VobSub packets to ResourceHub decoders and checks the single bitmap cue
 * each one yields: its position and size relative to the plane, and its pixel colors. It then
 * checks that truncated or incomplete input gives no cue.
 */
package unnamed

import java.io.ByteArrayOutputStream
import java.util.zip.DeflaterOutputStream
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SubtitlesTest {
    private fun bytes(vararg values: Int) = ByteArray(values.size) { values[it].toByte() }

    /**
     * Decodes the whole array in one receive call and requires exactly one TimedCues from the
     * sink, even when it holds no cues.
     */
    private fun decode(decoder: ResourceHub, data: ByteArray): TimedCues {
        val out = ArrayList<TimedCues>()
        decoder.receive(data, 0, data.size, ParseOptions(), CueSink { out.add(it) })
        return out.single()
    }

    // Plane 1920x1080, a 2x1 bitmap at (180, 540) of palette entry 1 (luma 200, no chroma, opaque).
    private val identifier = bytes(0x16, 0, 19, 0x07, 0x80, 0x04, 0x38, *IntArray(11), 0, 180, 0x02, 0x1C)
    private val palette = bytes(0x14, 0, 7, 0, 0, 1, 200, 128, 128, 255)
    private val bitmap = bytes(0x15, 0, 13, 0, 1, 0, 0x80, 0, 0, 6, 0, 2, 0, 1, 1, 1)
    private val end = bytes(0x80, 0, 0)

    @Test
    fun pgsDisplaySetGivesOneBitmapCue() {
        val cue = decode(ResourceHub(12), identifier + palette + bitmap + end).cues.single() as SubtitleCue
        // Position and line are the bitmap origin over the plane size, 180/1920 = 0.09375 and
        // 540/1080 = 0.5, and the size is the 2-pixel width over 1920.
        assertEquals(0.09375f, cue.position, 1e-6f)
        assertEquals(0.5f, cue.line, 1e-6f)
        assertEquals(2 / 1920f, cue.size, 1e-6f)
        // Luma 200 with neutral chroma gives gray 0xC8 in every channel, fully opaque.
        assertEquals(0xFFC8C8C8.toInt(), cue.bitmap.getPixel(1, 0))
        // The same display set zlib-compressed decodes alike.
        val zipped = ByteArrayOutputStream().also { DeflaterOutputStream(it).use { z -> z.write(identifier + palette + bitmap + end) } }
        assertEquals(1, decode(ResourceHub(12), zipped.toByteArray()).cues.size)
        // No palette, or a section cut short: no cue.
        assertTrue(decode(ResourceHub(12), identifier + bitmap + end).cues.isEmpty())
        assertTrue(decode(ResourceHub(12), identifier + palette + bitmap.copyOf(12) + end).cues.isEmpty())
    }

    private val idx = "size: 720x480\npalette: 000000, ff0000, 00ff00, 0000ff\n".toByteArray()

    // Even row color 1, odd row color 2; control at 8: colors, alpha, box (72..75, 48..49), offsets 4 and 6.
    private val packet = bytes(
        0, 31, 0, 8, 0x00, 0x01, 0x00, 0x02, 0, 0, 0, 31,
        3, 0x32, 0x10, 4, 0xFF, 0xFF, 5, 0x04, 0x80, 0x4B, 0x03, 0x00, 0x31, 6, 0, 4, 0, 6, 0xFF
    )

    @Test
    fun vobsubPacketGivesOneBitmapCue() {
        val cues = decode(ResourceHub(listOf(idx)), packet)
        assertEquals(5_000_000L, cues.durationUs)
        val cue = cues.cues.single() as SubtitleCue
        // The box corner (72, 48) over the 720x480 plane gives 0.1 for both, while columns 72..75
        // make 4 pixels of width and rows 48..49 make 2 of height.
        assertEquals(listOf(0.1f, 0.1f), listOf(cue.position, cue.line))
        assertEquals(4 / 720f, cue.size, 1e-6f)
        assertEquals(2 / 480f, cue.bitmapHeight, 1e-6f)
        // Pixel (3, 0) sits on an even row, so it takes color 1, the red palette entry; (0, 1)
        // sits on an odd row and takes color 2, green.
        assertEquals(0xFFFF0000.toInt(), cue.bitmap.getPixel(3, 0))
        assertEquals(0xFF00FF00.toInt(), cue.bitmap.getPixel(0, 1))
        // A wrong packet size, or a header without a plane size: no cue.
        assertTrue(decode(ResourceHub(listOf(idx)), packet.copyOf(30)).cues.isEmpty())
        assertTrue(decode(ResourceHub(listOf("palette: 000000".toByteArray())), packet).cues.isEmpty())
    }
}
