/*
 * Wraps WebDavStore's blocking Sardine calls as suspending functions of a CoroutineScope: creating
 * directories, checking whether a file exists and uploading one. Each casts store.sardine to
 * OkHttpSardine, so a store holding any other client fails with ClassCastException. Each builds
 * its URLs through store.buildUrl.
 */
package unnamed

import com.thegrizzlylabs.sardineandroid.impl.OkHttpSardine
import java.io.File
import kotlinx.coroutines.CoroutineScope

// The blocking WebDAV calls of WebDavStore, each run on the IO dispatcher.

/** Creates each missing directory of [dirs], outermost first. */
class ListSuspendTask(private val dirs: List<String>, private val store: WebDavStore) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? {
        val sardine = store.sardine as OkHttpSardine
        for (dir in dirs) {
            // Order matters because a WebDAV server refuses MKCOL when the parent collection is
            // missing, so a child listed before its parent fails.
            val url = store.buildUrl(dir)
            if (!sardine.exists(url)) sardine.createDirectory(url)
        }
        return null
    }
}

/** The URL of the file at [path] below the base path, or null when the server has none. */
class PathSuspendTask(private val store: WebDavStore, private val path: String) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? {
        // store.cache, cast to String, is the base that path is resolved against; a non-String
        // value throws ClassCastException.
        val url = store.buildUrl(RemotePaths.resolve(store.cache as String, path))
        return if ((store.sardine as OkHttpSardine).exists(url)) url else null
    }
}

/** PUTs [file] to [path] below the base path. */
class FileSuspendTask(
    private val store: WebDavStore,
    private val path: String,
    private val file: File,
    private val contentType: String,
) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? {
        (store.sardine as OkHttpSardine).put(store.buildUrl(RemotePaths.resolve(store.cache as String, path)), file, contentType)
        return null
    }
}
