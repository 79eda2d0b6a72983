/*
 * Exercises the static protocol helpers of HttpUrlUtil and the behaviour each number passed to its
 * constructor selects. protocolNames drops HTTP/1.0 but keeps order and duplicates, and
 * encodeHeaders writes each kept name preceded by a length byte. Variant 3 refuses open, dispatch
 * and flush, while variant 1 supports them. createMuxer either returns a MuxerWriter over a
 * working MPEG-4 muxer or wraps the IO failure in MuxerException.
 */
package unnamed

import java.io.File
import java.io.IOException
import okhttp3.Protocol
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class HttpVariantsTest {
    @Test
    fun protocolNamesDropHttp10AndHeadersArePrefixed() {
        val protocols = listOf(Protocol.HTTP_1_0, Protocol.HTTP_2, Protocol.HTTP_1_1, Protocol.HTTP_2)
        assertEquals(listOf("h2", "http/1.1", "h2"), HttpUrlUtil.protocolNames(protocols))
        assertArrayEquals(
            byteArrayOf(8) + "http/1.1".toByteArray() + byteArrayOf(2) + "h2".toByteArray(),
            HttpUrlUtil.encodeHeaders(listOf(Protocol.HTTP_1_1, Protocol.HTTP_1_0, Protocol.HTTP_2))
        )
    }

    @Test
    fun variantsPickTheirBehaviour() {
        val refusing = HttpUrlUtil(3)
        assertThrows(UnsupportedOperationException::class.java) { refusing.open(1, 0) }
        assertThrows(UnsupportedOperationException::class.java) { refusing.dispatch(object : Event {}) }
        assertThrows(UnsupportedOperationException::class.java) { refusing.flush() }
        val plain = HttpUrlUtil(1)
        // Each open returns a new object.
        assertNotSame(plain.open(1, 0), plain.open(1, 0))
        plain.dispatch(object : Event {})
        plain.flush()
        // Variant 24 has a default size of 16, while the no-argument constructor gives 8.
        assertEquals(16, HttpUrlUtil(24).defaultSize)
        assertEquals(8, HttpUrlUtil().defaultSize)
        // levelFor maps 2 to HIGH, 1 to LOW and any other value to Level.DEFAULT.
        assertSame(MuxerWriter.HIGH, plain.levelFor(2))
        assertSame(MuxerWriter.LOW, plain.levelFor(1))
        assertSame(Level.DEFAULT, plain.levelFor(3))
        assertEquals("db", (plain.build(BuildParams(RuntimeEnvironment.getApplication(), "db", null, 30L, 2)) as RequestImpl).name)
    }

    @Test
    fun createMuxerWritesMpeg4OrWrapsTheIoError() {
        val file = File.createTempFile("muxer", ".mp4")
        (HttpUrlUtil().createMuxer(file.path) as MuxerWriter).muxer.release()
        val missing = File(file.parentFile, "missing-dir/out.mp4").path
        // The parent directory does not exist, so the muxer cannot be created and the IOException
        // becomes its cause.
        val error = assertThrows(MuxerException::class.java) { HttpUrlUtil().createMuxer(missing) }
        assertTrue(error.cause is IOException)
    }
}
