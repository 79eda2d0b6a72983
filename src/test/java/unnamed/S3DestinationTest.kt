/*
 * Runs sync against an S3-compatible endpoint that S3Proxy serves over a jclouds filesystem blob
 * store in a temp folder, so uploaded objects can be read straight back from the store. The first
 * sync uploads two files and the second skips both as present. With a wrong secret and overwrite
 * on, both files fail with the proxy's Forbidden reply.
 */
package unnamed

import java.net.URI
import java.util.Properties
import org.gaul.s3proxy.AuthenticationType
import org.gaul.s3proxy.S3Proxy
import org.jclouds.ContextBuilder
import org.jclouds.blobstore.BlobStoreContext
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class S3DestinationTest {
    @get:Rule val tmp = TemporaryFolder()
    private var proxy: S3Proxy? = null

    @After
    fun stop() {
        proxy?.stop()
    }

    @Test
    fun uploadsNestedFilesSkipsThemThenFailsOnAWrongSecret() {
        val f = SyncFixture(tmp.root)
        val blobs = ContextBuilder.newBuilder("filesystem")
            .overrides(Properties().apply { setProperty("jclouds.filesystem.basedir", tmp.newFolder("s3").path) })
            .credentials("identity", "credential").build(BlobStoreContext::class.java).blobStore
        blobs.createContainerInLocation(null, "photos")
        val port = SyncFixture.freePort()
        proxy = S3Proxy.builder().blobStore(blobs).endpoint(URI("http://127.0.0.1:$port"))
            .awsAuthentication(AuthenticationType.AWS_V2_OR_V4, "access", "secret").build().apply { start() }
        // Path-style addressing keeps the bucket in the URL path, because an IP-address endpoint
        // cannot take the bucket as a subdomain.
        val s3 = S3Config("http://127.0.0.1:$port/", "", "photos", "access", "secret", forcePathStyle = true)
        f.store.save(Settings(type = Destination.S3, s3Options = s3))
        f.folder("a", "1.jpg", "x/y/2.mp4")

        assertEquals(NavResult(2, 0, 0, emptyList()), f.syncAll())
        val blob = blobs.getBlob("photos", "a/x/y/2.mp4")
        assertEquals("data of x/y/2.mp4", blob.payload.openStream().use { String(it.readBytes()) })
        assertEquals(NavResult(0, 2, 0, emptyList()), f.syncAll())

        // With the secret changed, requests are signed with a key the proxy rejects, so both files
        // count as failed and none as copied or skipped.
        f.store.save(Settings(type = Destination.S3, s3Options = s3.copy(secretAccessKey = "wrong", overwrite = true)))
        val failed = f.syncAll()
        assertEquals(listOf(0, 0, 2), listOf(failed.copied, failed.skipped, failed.failed))
        assertTrue(failed.errors.first().message, failed.errors.first().message.contains("Forbidden"))
    }
}
