/*
 * One interface over two backends that write files to a destination: a local folder and an S3
 * bucket. Callers create the parent directories, may look up an entry, then upload. LocalStore
 * needs the directories to exist before its copy, while the S3 store treats that step as a no-op.
 * Both close through AutoCloseable, and only the S3 store has anything to release.
 */
package unnamed

import aws.sdk.kotlin.services.s3.S3Client
import aws.sdk.kotlin.services.s3.headObject
import aws.sdk.kotlin.services.s3.model.NotFound
import aws.sdk.kotlin.services.s3.putObject
import aws.smithy.kotlin.runtime.content.ByteStream
import aws.smithy.kotlin.runtime.content.fromFile
import aws.smithy.kotlin.runtime.http.engine.CloseableHttpClientEngine
import java.io.File
import java.nio.file.Files
import java.nio.file.StandardCopyOption
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** A destination's storage; paths are relative and '/'-separated. */
interface RemoteStore : AutoCloseable {
    /** Creates the parent directories of the file at [path]. */
    suspend fun createDirectories(path: String)

    /** The entry at [path], or null when there is none. */
    suspend fun findEntry(path: String): Any?

    suspend fun uploadFile(path: String, file: File, contentType: String)
}

/** A folder on this device. */
class LocalStore(private val root: File) : RemoteStore {
    override suspend fun createDirectories(path: String) {
        // mkdirs returns false when the folders already exist, and that result is not treated as
        // an error.
        withContext(Dispatchers.IO) { File(root, path).parentFile?.mkdirs() }
    }

    /**
     * Returns the File itself, or null when nothing exists at that path.
     */
    override suspend fun findEntry(path: String): Any? = File(root, path).takeIf { it.exists() }

    override suspend fun uploadFile(path: String, file: File, contentType: String) {
        withContext(Dispatchers.IO) {
            val target = File(root, path)
            // Copied beside the target first, so a failed copy leaves no partial file under its name.
            val part = File(target.parentFile, target.name + ".part")
            try {
                // The copy fails when the parent folder is missing, so createDirectories must run
                // first.
                Files.copy(file.toPath(), part.toPath(), StandardCopyOption.REPLACE_EXISTING)
                Files.move(part.toPath(), target.toPath(), StandardCopyOption.REPLACE_EXISTING)
            } finally {
                // After a successful move the part file is already gone and delete does nothing.
                // After a failure, delete removes the leftover part file.
                part.delete()
            }
        }
    }

    // A local folder holds no connection.
    override fun close() {}
}

/** An S3 bucket, reached with the SDK's client configured by [S3ClientConfigurer]. */
class S3Connection(val config: S3Config, val httpClient: CloseableHttpClientEngine) : RemoteStore {
    private val s3 = S3Client(S3ClientConfigurer(this, 0))

    // S3 keys need no parent directories.
    override suspend fun createDirectories(path: String) {}

    /**
     * Returns the HeadObject response when the key exists. Only NotFound becomes null; other
     * service or network errors propagate.
     */
    override suspend fun findEntry(path: String): Any? = try {
        s3.headObject { bucket = config.bucket; key = path }
    } catch (e: NotFound) {
        null
    }

    override suspend fun uploadFile(path: String, file: File, contentType: String) {
        s3.putObject {
            bucket = config.bucket
            key = path
            // The body streams from the file instead of being read into memory first.
            body = ByteStream.fromFile(file)
            this.contentType = contentType
        }
    }

    override fun close() {
        // The SDK client is closed first, then the HTTP engine that was passed in, so this store
        // owns that engine.
        s3.close()
        httpClient.close()
    }
}
