/*
 * Runs the sync against a real WebDAV server started as an external process on a free local port,
 * with user u and password p. It checks upload, skipping and an authentication failure, and the
 * server process is destroyed after each test.
 */
package unnamed

import java.io.File
import java.net.Socket
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class WebDavDestinationTest {
    @get:Rule val tmp = TemporaryFolder()
    private var server: Process? = null

    @After
    fun stop() {
        server?.destroy()
    }

    @Test
    fun uploadsNestedFilesSkipsThemThenFailsOnAWrongPassword() {
        val f = SyncFixture(tmp.root)
        val served = tmp.newFolder("served")
        val port = SyncFixture.freePort()
        server = ProcessBuilder("rclone", "serve", "webdav", served.path, "--addr", "127.0.0.1:$port", "--user", "u", "--pass", "p")
            .redirectErrorStream(true).redirectOutput(File(tmp.root, "rclone.log")).start()
        val deadline = System.currentTimeMillis() + 20_000
        // Tries to connect every 100 ms for up to 20 s. A server that never comes up does not stop
        // the test here; it fails at the first sync instead.
        while (runCatching { Socket("127.0.0.1", port).close() }.isFailure && System.currentTimeMillis() < deadline) Thread.sleep(100)
        val account = WebDavAccount("http://127.0.0.1:$port/", "/backup/", "u", "p")
        f.store.save(Settings(type = Destination.WEBDAV, remoteOptions = account))
        f.folder("My Photos", "1.jpg", "x/y/2.mp4")

        assertEquals(NavResult(2, 0, 0, emptyList()), f.syncAll())
        // Nested paths are created under the account's base path and the folder name.
        assertEquals("data of x/y/2.mp4", File(served, "backup/My Photos/x/y/2.mp4").readText())
        // The space in the folder name is percent-encoded in the URL.
        assertEquals("http://127.0.0.1:$port/backup/My%20Photos/1.jpg", WebDavStore(account).buildUrl("backup/My Photos/1.jpg"))
        // A second sync finds both files already there and skips them.
        assertEquals(NavResult(0, 2, 0, emptyList()), f.syncAll())

        // With overwrite set, neither file is skipped, so both requests carry the wrong password
        // and fail; the first error mentions 401.
        f.store.save(Settings(type = Destination.WEBDAV, remoteOptions = account.copy(password = "wrong", overwrite = true)))
        val failed = f.syncAll()
        assertEquals(listOf(0, 0, 2), listOf(failed.copied, failed.skipped, failed.failed))
        assertTrue(failed.errors.first().message, failed.errors.first().message.contains("401"))
    }
}
