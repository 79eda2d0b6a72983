/*
 * Uploads media results to a destination store and opens the store that the settings select.
 * upload skips an existing path unless overwrite is set, and sends temporary copies and plain file
 * URIs directly. Other URIs are first copied through the content resolver into a temporary file,
 * which is deleted afterwards. NodeRepository builds a local, WebDAV or S3 store and pairs it with
 * the app's content resolver.
 */
package unnamed

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import aws.smithy.kotlin.runtime.http.engine.okhttp.OkHttpEngine
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** An open destination: its store and the resolver that reads `content://` sources. */
class Node(val client: RemoteStore, private val resolver: ContentResolver) {

    /** Uploads [source] to [path]; an existing file is kept unless [overwrite] is set. */
    suspend fun upload(path: String, source: MediaResult, overwrite: Boolean): TransferOutcome {
        // Returns TransferSkipped without reading the source when the path already exists.
        if (!overwrite && client.findEntry(path) != null) return TransferSkipped
        when (val file = source.file) {
            is TempFileSource -> client.uploadFile(path, File(file.path), source.mimeType)
            is UriSource -> {
                val uri = Uri.parse(file.uri)
                // A URI without a scheme is treated as a plain file path.
                if (uri.scheme == null || uri.scheme == "file") {
                    client.uploadFile(path, File(uri.path!!), source.mimeType)
                } else {
                    // The store uploads files, so other content is copied to a temporary file first.
                    val temp = withContext(Dispatchers.IO) {
                        // The copy runs on the IO dispatcher; a null stream from the resolver
                        // throws.
                        File.createTempFile("upload", null).also { temp ->
                            resolver.openInputStream(uri)!!.use { input ->
                                temp.outputStream().use { input.copyTo(it) }
                            }
                        }
                    }
                    try {
                        client.uploadFile(path, temp, source.mimeType)
                    } finally {
                        // Deleted in finally, so the copy is removed whether the upload succeeds
                        // or throws.
                        temp.delete()
                    }
                }
            }
            else -> throw IllegalArgumentException("Unknown source $file")
        }
        return TransferCompleted
    }
}

/** Opens the destination that settings name. */
class NodeRepository(private val context: Context) {
    fun openDestination(settings: Settings): Node {
        val store = when (settings.type) {
            Destination.LOCAL -> {
                val path = settings.localOptions.path.trim()
                // The path is trimmed first, and a file: prefix is parsed as a URI to take its
                // path.
                LocalStore(File(if (path.startsWith("file:")) Uri.parse(path).path!! else path))
            }
            Destination.WEBDAV -> WebDavStore(settings.remoteOptions)
            Destination.S3 -> S3Connection(settings.s3Options, OkHttpEngine())
        }
        return Node(store, context.contentResolver)
    }
}
