/*
 * Turns a stored URI string into a readable stream, choosing plain file access or the content
 * resolver by the URI's scheme.
 */
package unnamed

import android.content.Context
import android.net.Uri
import java.io.FileInputStream
import java.io.InputStream

/** The original item, read through its URI. */
data class UriSource(val uri: String) {
    /** Opens the content: `file://` URIs directly, any other through the content resolver. */
    fun open(context: Context): InputStream {
        val parsed = Uri.parse(uri)
        // A scheme-less string such as a bare path also goes to FileInputStream.
        if (parsed.scheme == null || parsed.scheme == "file") {
            return FileInputStream(parsed.path ?: uri)
        }
        // The resolver may return null, which becomes FileNotFoundException.
        return context.contentResolver.openInputStream(parsed)
            ?: throw java.io.FileNotFoundException("Cannot open $uri")
    }
}
