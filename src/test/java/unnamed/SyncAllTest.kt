/*
 * Runs the whole-hub sync through SyncFixture into a local output folder and checks its summary
 * and its status stream. A folder set to a WEBDAV destination while only local options are saved
 * fails by itself. Its error is recorded in the summary, prefixed by the folder name, and in its
 * lastError, and the other folders are still copied. The second test shows that Done stays the
 * last status even when a status listener throws.
 */
package unnamed

import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SyncAllTest {
    @get:Rule val tmp = TemporaryFolder()

    @Test
    fun syncsEveryFolderAndFailsOnlyTheUnconfiguredOne() {
        val f = SyncFixture(tmp.root)
        val out = tmp.newFolder("out")
        f.store.save(Settings(localOptions = LocalOptions(out.path)))
        f.folder("a", "1.jpg", "sub/2.mp4")
        val webDav = f.folder("b", "3.jpg") { destinationKind = "WEBDAV" }
        f.folder("c", "4.png")
        val updates = ArrayList<ScanUpdate>()

        val summary = f.syncAll(updates)

        // 1.jpg, sub/2.mp4 and 4.png make three copies, and folder b's file counts only through
        // its error.
        assertEquals(3, summary.copied)
        assertEquals(listOf("b: Destination is not configured"), summary.errors.map { it.message })
        assertEquals("Destination is not configured", f.dao.findById(webDav.id).lastError)
        assertTrue(File(out, "a/sub/2.mp4").isFile && File(out, "c/4.png").isFile)
        assertEquals(Status.Scanning, updates.first().status)
        assertEquals(Status.Done, updates.last().status)
    }

    @Test
    fun doneIsReportedWhenAFolderThrows() {
        val f = SyncFixture(tmp.root)
        f.store.save(Settings(localOptions = LocalOptions(tmp.newFolder("out").path)))
        f.folder("a", "1.jpg")
        val updates = ArrayList<ScanUpdate>()

        val error = runCatching {
            // Throwing from add on the first Uploading update makes the listener fail in the
            // middle of the sync, and that exception must reach the caller unchanged.
            f.syncAll(object : ArrayList<ScanUpdate>() {
                override fun add(element: ScanUpdate): Boolean {
                    updates.add(element)
                    if (element.status == Status.Uploading) throw IllegalStateException("listener failed")
                    return true
                }
            })
        }.exceptionOrNull()

        assertEquals("listener failed", error?.message)
        assertEquals(Status.Done, updates.last().status)
    }
}
