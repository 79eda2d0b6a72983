/*
 * Covers three groups of helpers. ResourceHub wraps a java.util.regex Matcher and acts as a
 * Kotlin-style match result. SplittingIterator splits text on a single-character separator.
 * LongSerializer and ResourceUtils supply hashing, concatenation and resource closing. firstMatch
 * returns null when the pattern finds nothing, which lets a generated sequence of matches start
 * from it.
 */
package unnamed

import android.content.res.TypedArray
import java.util.concurrent.Executors
import java.util.regex.Pattern
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class TextTest {
    private fun firstMatch(regex: String, input: String) =
        Pattern.compile(regex).matcher(input).let { if (it.find()) ResourceHub(it, input) else null }

    @Test
    fun matchRangeGroupsAndNext() {
        val first = firstMatch("(\\d+)(x)?", "ab12c3x")!!
        assertEquals(2..3, first.range())
        // groupValues lists the whole match first and uses an empty string for a group that did
        // not take part, while the groups object returns null for that group.
        assertEquals(listOf("12", "12", ""), first.groupValues())
        val groups = first.tertiary as MatchGroups
        assertEquals(kotlin.text.MatchGroup("12", 2..3), groups[1])
        assertNull(groups[2])
        // nextMatch searches on from the end of this match, finding "3x" and then nothing after
        // it.
        val second = first.nextMatch()!!
        assertEquals(listOf("3x", "3", "x"), second.groupValues())
        assertNull(second.nextMatch())
        // Empty matches move on by one: at 0, 1 and 2 of "ab", then none.
        val starts = generateSequence(firstMatch("x*", "ab")) { it.nextMatch() }.map { it.range().first }.toList()
        assertEquals(listOf(0, 1, 2), starts)
    }

    private fun split(text: String, limit: Int = Int.MAX_VALUE) =
        SplittingIterator(SplitStrategy(CharPredicate.`is`(',')), object : SplitSpec {}, text).also { it.limit = limit }

    @Test
    fun splittingKeepsEmptyItemsAndHonoursTheLimit() {
        // Adjacent separators and a trailing separator each yield an empty item, and those items
        // are kept.
        assertEquals(listOf("a", "", "b", ""), split("a,,b,").asSequence().toList())
        // With limit 2, the last item holds the rest of the text, separators included.
        assertEquals(listOf("a", "b,c"), split("a,b,c", 2).asSequence().toList())
        // Empty text still yields one empty item.
        assertEquals(listOf(""), split("").asSequence().toList())
        val done = split("a").apply { next() }
        assertThrows(NoSuchElementException::class.java) { done.next() }
    }

    @Test
    fun longSerializerAndResourceUtils() {
        val descriptor = LongSerializer.INSTANCE.descriptor()
        assertEquals("kotlin.Long", descriptor.serialName())
        // Both hashes fit adding the value's hash code to the running hash and then multiplying.
        // Here (1 + 5) * 31 = 186, and for "a", whose hash code is 97, (1 + 97) * 31 = 98 * 31.
        assertEquals(186, ResourceUtils.hashObject(1, 31, 5))
        assertEquals(98 * 31, ResourceUtils.hashString("a", 1, 31))
        // The char is appended after both strings.
        assertEquals("f(x)", ResourceUtils.concatChar(')', "f(", "x"))
        assertEquals("n=5;", ResourceUtils.concatLong("n=", 5L, ";").toString())

        var closed = false
        ResourceUtils.closeResource(AutoCloseable { closed = true })
        assertTrue(closed)
        // The executor still has a sleeping task, so isTerminated can only be true if
        // closeResource shuts it down and waits for that task to end.
        val executor = Executors.newSingleThreadExecutor().also { it.submit { Thread.sleep(50) } }
        ResourceUtils.closeResource(executor)
        assertTrue(executor.isTerminated)
        val typed: TypedArray = RuntimeEnvironment.getApplication().obtainStyledAttributes(intArrayOf(android.R.attr.textSize))
        ResourceUtils.closeResource(typed)
        // Closing a TypedArray recycles it, so a second recycle throws.
        assertThrows(RuntimeException::class.java) { typed.recycle() }
        // A null resource is refused with IllegalArgumentException rather than ignored.
        assertThrows(IllegalArgumentException::class.java) { ResourceUtils.closeResource(null) }
    }
}
