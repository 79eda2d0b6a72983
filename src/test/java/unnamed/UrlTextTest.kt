/*
 * Checks HttpUrlUtil's static URL-text helpers on short strings. decode and encode pass 0 and 0 as
 * bounds and flags 3 unless the case gives its own flags; the range cases call the helpers
 * directly with real start and end positions.
 */
package unnamed

import org.junit.Assert.*
import org.junit.Test

class UrlTextTest {
    private fun decode(text: String, flags: Int = 3) = HttpUrlUtil.percentDecode(text, 0, 0, flags)
    private fun encode(text: String, flags: Int = 3) = HttpUrlUtil.canonicalize(text, 0, 0, " \"#", flags)

    @Test
    fun percentDecodeReadsEscapesAsUtf8AndKeepsMalformedOnes() {
        assertEquals("plain", decode("plain"))
        assertEquals("a b c", decode("a%20b+c"))
        // With flags 7, '+' stays as written, while flags 3 turns it into a space.
        assertEquals("a+b", decode("a+b", 7))
        // Consecutive escapes are joined as UTF-8 bytes: C3 A9 gives é, and E2 82 AC gives €.
        assertEquals("é€", decode("%C3%A9%E2%82%AC"))
        // Incomplete escapes, escapes without hex digits and a trailing % all stay as written.
        assertEquals("%4 %zz 100%", decode("%4%20%zz%20100%"))
        // The escape must lie wholly inside the range.
        assertEquals("b%4", HttpUrlUtil.percentDecode("ab%41", 1, 4, 0))
    }

    @Test
    fun canonicalizeEscapesWhatTheFlagsRefuse() {
        assertEquals("a%20b%23", encode("a b#"))
        assertEquals("é", encode("é"))
        // Non-ASCII text is kept by default and escaped as UTF-8 only once 0x40 is added.
        assertEquals("%C3%A9", encode("é", 3 or 0x40))
        // A valid escape is kept, but a % without two hex digits after it becomes %25.
        assertEquals("%2F%25zz", encode("%2F%zz"))
        assertEquals("%zz", encode("%zz", 3 or 0x10))
        assertEquals("%252F", encode("%2F", 3 or 8))
        // By default the tab is dropped, and it is escaped only once 8 is added.
        assertEquals("ab", encode("a\tb"))
        assertEquals("a%09b", encode("a\tb", 3 or 8))
        assertEquals("+", encode("+"))
        assertEquals("%2B", encode("+", 3 or 8))
        // Only positions 1 to 4 of the input are read, giving "a b" before escaping.
        assertEquals("a%20b", HttpUrlUtil.canonicalize("xa by", 1, 4, " ", 0))
    }

    @Test
    fun parseQueryAndPercentCheck() {
        // parseQuery flattens the pairs into name, value order. A name without '=' gets a null
        // value, and only the first '=' splits a pair.
        assertEquals(listOf("a", "1", "b", null, "c", "x=y"), HttpUrlUtil.parseQuery("a=1&b&c=x=y"))
        assertEquals(listOf("", null), HttpUrlUtil.parseQuery(""))
        // The trailing & adds an empty name with a null value.
        assertEquals(listOf("a", "", "", null), HttpUrlUtil.parseQuery("a=&"))
        assertTrue(HttpUrlUtil.isPercentEncoded("%2F", 0, 3))
        assertFalse(HttpUrlUtil.isPercentEncoded("%2F", 0, 2))
        assertFalse(HttpUrlUtil.isPercentEncoded("%G1", 0, 3))
    }
}
