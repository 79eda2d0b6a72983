/*
 * Reads the sync folders from the folder table, wraps each one as an Entry, and lists the photos
 * and videos below a folder. A folder's options derive its export policy: everything is deleted
 * when no minimum age is set, and otherwise only items older than startedAt minus that age. A
 * content tree is walked through the documents provider, recursing into directories. A plain path
 * or file URI is walked on disk in path order and filtered by extension. Each item found becomes a
 * MediaEntry whose subfolder is its parent path relative to the root, or null at the root itself.
 */
package unnamed

import android.content.Context
import android.net.Uri
import android.provider.DocumentsContract
import java.io.File

/** A folder as the sync sees it. */
class Entry(val folder: FolderEntity) {
    val id: Long get() = folder.id
    /**
     * Falls back to the tree URI when the folder has no display name.
     */
    val name: String get() = folder.displayName ?: folder.treeUri
    val options: FolderOptions get() = FolderOptions(folder)
}

class FolderOptions(private val folder: FolderEntity) {
    /** The folder's own destination, or null for the settings' one. */
    val mode: Destination? get() = Destination.entries.firstOrNull { it.name.equals(folder.destinationKind, true) }
    val parallelism: Int get() = folder.parallelism

    /** What is done to each item; the age cutoff counts back from [startedAt]. */
    fun policy(startedAt: Long) = ExportOptions(
        convertImages = folder.compressPhotos,
        maxImageWidth = folder.maxPhotoWidth,
        maxImageHeight = folder.maxPhotoHeight,
        convertVideos = folder.compressVideos,
        width = folder.maxVideoWidth,
        height = folder.maxVideoHeight,
        scale = folder.maxFrameRate.toFloat(),
        deleteAll = folder.deleteAfterSync && folder.minAgeMs == null,
        cutoff = folder.minAgeMs?.takeIf { folder.deleteAfterSync }?.let { startedAt - it },
    )
}

/** The folders to sync, read from the folders table, and the media files below each of them. */
class NavConfig(private val dao: FolderDao, private val context: Context) {

    fun findFolder(id: Long): Entry? = dao.findById(id)?.let(::Entry)

    fun pendingItems(): List<Entry> = dao.getAll().map(::Entry)

    /**
     * Stamps the message with the current wall-clock time; a null message is passed on to the DAO.
     */
    fun updateMessage(id: Long, message: String?) = dao.updateMessage(id, message, System.currentTimeMillis())

    fun markFailed(id: Long, message: String) = updateMessage(id, message)

    /** The photos and videos in the folder and its subfolders. */
    fun listMedia(entry: Entry): List<MediaEntry> {
        val tree = entry.folder.treeUri
        val result = ArrayList<MediaEntry>()
        // Any URI starting with content: is treated as a document tree; everything else is a file
        // path or a file: URI.
        if (tree.startsWith("content:")) {
            val uri = Uri.parse(tree)
            listDocuments(uri, DocumentsContract.getTreeDocumentId(uri), null, result)
        } else {
            val root = File(if (tree.startsWith("file:")) Uri.parse(tree).path!! else tree)
            // A missing or non-directory root fails the whole listing instead of returning an
            // empty list.
            if (!root.isDirectory) throw IllegalStateException("Folder not readable: $tree")
            // Sorting by path gives a stable order; files whose extension maps to no MIME type are
            // skipped.
            root.walkTopDown().filter { it.isFile }.sortedBy { it.path }.forEach { file ->
                val type = mimeTypeOf(file.name) ?: return@forEach
                // Uses forward slashes, so for root /a a file /a/x/y/p.jpg gives x/y; a file
                // directly in the root gives an empty path, which becomes null.
                val sub = file.parentFile!!.relativeTo(root).invariantSeparatorsPath.ifEmpty { null }
                // A File gives no creation time, so the modification time fills both time fields.
                result.add(MediaEntry(Uri.fromFile(file).toString(), file.name, type, file.lastModified(), file.lastModified(), sub))
            }
        }
        return result
    }

    private fun listDocuments(tree: Uri, parentId: String, sub: String?, out: MutableList<MediaEntry>) {
        val columns = arrayOf(
            DocumentsContract.Document.COLUMN_DOCUMENT_ID, DocumentsContract.Document.COLUMN_DISPLAY_NAME,
            DocumentsContract.Document.COLUMN_MIME_TYPE, DocumentsContract.Document.COLUMN_LAST_MODIFIED,
        )
        val children = DocumentsContract.buildChildDocumentsUriUsingTree(tree, parentId)
        // A null cursor leaves the list unchanged; use closes the cursor even if reading a row
        // throws.
        context.contentResolver.query(children, columns, null, null, null)?.use { c ->
            while (c.moveToNext()) {
                // Columns are read by their position in the projection: 0 is the id, 1 the name, 2
                // the MIME type and 3 the last-modified time.
                val name = c.getString(1)
                val type = c.getString(2)
                // Directories recurse with the nested subfolder name, so b inside a becomes a/b;
                // among other documents, only image/ and video/ types are kept.
                if (type == DocumentsContract.Document.MIME_TYPE_DIR) {
                    listDocuments(tree, c.getString(0), if (sub == null) name else "$sub/$name", out)
                } else if (type.startsWith("image/") || type.startsWith("video/")) {
                    val uri = DocumentsContract.buildDocumentUriUsingTree(tree, c.getString(0))
                    out.add(MediaEntry(uri.toString(), name, type, c.getLong(3), c.getLong(3), sub))
                }
            }
        }
    }

    /**
     * Maps the lowercased text after the last dot to a MIME type; a name without a dot, or an
     * unknown extension, gives null.
     */
    private fun mimeTypeOf(name: String): String? = when (name.substringAfterLast('.', "").lowercase()) {
        "jpg", "jpeg" -> "image/jpeg"
        "png" -> "image/png"
        "gif" -> "image/gif"
        "webp" -> "image/webp"
        "heic" -> "image/heic"
        "heif" -> "image/heif"
        "dng" -> "image/x-adobe-dng"
        "mp4", "m4v" -> "video/mp4"
        "3gp" -> "video/3gpp"
        "mov" -> "video/quicktime"
        "mkv" -> "video/x-matroska"
        "webm" -> "video/webm"
        else -> null
    }
}
