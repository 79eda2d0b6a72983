/*
 * Each folder call writes the named files, creating subdirectories, under root/src-name, with the
 * content "data of" plus the file's path. It then inserts a FolderEntity whose treeUri is that
 * directory's file URI and keeps the returned id on it, so source can map back to the real file.
 * navigate and syncAll block on the suspend calls and append every ScanUpdate to the list given.
 */
package unnamed

import android.net.Uri
import java.io.File
import java.net.ServerSocket
import kotlinx.coroutines.runBlocking
import org.robolectric.RuntimeEnvironment
import ru.xmlex.homephotosync.MainActivity

/** The sync objects as MainActivity creates them, with folders of files made under [root]. */
class SyncFixture(private val root: File) {
    val context = RuntimeEnvironment.getApplication()
    val dao: FolderDao = FolderDao.get(context)
    val hub: ResourceHub = MainActivity.syncHub(context)
    val store = hub.secondary as FileStore
    val resolver = hub.quaternary as DestinationResolver

    fun folder(name: String, vararg files: String, setup: FolderEntity.() -> Unit = {}): FolderEntity {
        val dir = File(root, "src-$name")
        for (file in files) File(dir, file).apply { parentFile!!.mkdirs() }.writeText("data of $file")
        val folder = FolderEntity(Uri.fromFile(dir).toString(), name).apply(setup)
        folder.id = dao.insert(folder)
        return folder
    }

    fun source(folder: FolderEntity, file: String) = File(Uri.parse(folder.treeUri).path!!, file)

    fun navigate(id: Long, updates: MutableList<ScanUpdate> = ArrayList()): NavResult =
        runBlocking { resolver.navigate(id, null) { updates.add(it) } }

    fun syncAll(updates: MutableList<ScanUpdate> = ArrayList()): NavResult = runBlocking { hub.sync { updates.add(it) } }

    companion object {
        /**
         * Binding port 0 lets the system choose a free port, which is released when the socket
         * closes so that a server can bind it next.
         */
        fun freePort() = ServerSocket(0).use { it.localPort }
    }
}
