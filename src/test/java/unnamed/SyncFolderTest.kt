/*
 * Syncs a single folder through SyncFixture.navigate and checks the counts and messages it
 * reports, including a missing folder and a destination that cannot be written.
 */
package unnamed

import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SyncFolderTest {
    @get:Rule val tmp = TemporaryFolder()

    @Test
    fun copiesThenSkipsAndReportsAMissingFolder() {
        val f = SyncFixture(tmp.root)
        f.store.save(Settings(localOptions = LocalOptions(tmp.newFolder("out").path)))
        // Parallelism 0 is clamped to 1; unclamped it would make no worker at all.
        val folder = f.folder("a", "1.jpg", "2.jpg", "x/3.mp4", "notes.txt") { parallelism = 0 }

        // notes.txt counts as none of copied, skipped or failed, so only the three media files are
        // handled.
        assertEquals(NavResult(3, 0, 0, emptyList()), f.navigate(folder.id))
        val updates = ArrayList<ScanUpdate>()
        // On a second run all three are already on the destination and are skipped, and that count
        // is written to lastError and to the final Done update.
        assertEquals(NavResult(0, 3, 0, emptyList()), f.navigate(folder.id, updates))
        assertEquals("Already on destination: 3", f.dao.findById(folder.id).lastError)
        assertEquals(ScanUpdate(false, "a", 3, 3, "", "Already on destination: 3", Status.Done), updates.last())

        // An unknown id is not thrown: it comes back as one failure carrying a NotFound error.
        val missing = f.navigate(999)
        assertEquals(listOf(0, 0, 1), listOf(missing.copied, missing.skipped, missing.failed))
        assertEquals(NavError(ErrorKind.NotFound, "Folder 999 not found", null), missing.errors.single())
    }

    @Test
    fun countsEveryFailureAndJoinsFiveMessages() {
        val f = SyncFixture(tmp.root)
        val blocker = tmp.newFile("blocker")
        // The output path lies under a regular file, so no directory can be made there and every
        // copy fails.
        f.store.save(Settings(localOptions = LocalOptions(File(blocker, "out").path)))
        val folder = f.folder("a", *Array(7) { "$it.jpg" }) { parallelism = 20 }

        val result = f.navigate(folder.id)

        assertEquals(listOf(0, 0, 7), listOf(result.copied, result.skipped, result.failed))
        assertEquals(7, result.errors.size)
        val message = f.dao.findById(folder.id).lastError
        // All seven errors are counted, but lastError joins only the first five, separated by ";
        // ".
        assertEquals(result.errors.take(5).joinToString("; ") { it.message }, message)
        assertEquals(5, message.split("; ").size)
    }
}
