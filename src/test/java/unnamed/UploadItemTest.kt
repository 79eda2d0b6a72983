/*
 * Syncs three folders with different deletion settings into one local output folder, then checks
 * which copies exist and which sources are still present.
 */
package unnamed

import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class UploadItemTest {
    @get:Rule val tmp = TemporaryFolder()

    @Test
    fun deletesSourcesOnlyAsTheFolderSays() {
        val f = SyncFixture(tmp.root)
        val out = tmp.newFolder("out")
        f.store.save(Settings(localOptions = LocalOptions(out.path)))
        val all = f.folder("all", "sub/1.jpg") { deleteAfterSync = true }
        val recent = f.folder("recent", "old.jpg", "new.jpg") { deleteAfterSync = true; minAgeMs = 3_600_000L }
        // Backdates old.jpg by two hours, twice minAgeMs, so the two files of this folder lie on
        // opposite sides of that age.
        f.source(recent, "old.jpg").setLastModified(System.currentTimeMillis() - 7_200_000L)
        // Without deleteAfterSync, a folder's sources are always kept.
        val keep = f.folder("keep", "1.jpg")

        f.syncAll()

        assertTrue(File(out, "all/sub/1.jpg").isFile && File(out, "recent/old.jpg").isFile)
        assertFalse(f.source(all, "sub/1.jpg").exists())
        assertFalse(f.source(recent, "new.jpg").exists())
        assertTrue(f.source(recent, "old.jpg").exists())
        assertTrue(f.source(keep, "1.jpg").exists())
    }

}
