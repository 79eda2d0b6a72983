/*
 * Maps Settings to and from flat keys in the private preferences file sync_settings. loadSettings
 * reads every key with a default, save writes them all through one editor, and load exposes
 * loadSettings through ValueSource. Both directions must use the same key strings, or a saved
 * value is read back as its default.
 */
package unnamed

import android.content.Context
import android.content.SharedPreferences

/** The destination settings, kept in the app's shared preferences. */
class FileStore(context: Context) : ValueSource {
    private val prefs: SharedPreferences = context.getSharedPreferences("sync_settings", Context.MODE_PRIVATE)

    fun loadSettings(): Settings {
        // Missing string keys read as empty text, and missing booleans as false.
        fun text(key: String) = prefs.getString(key, "") ?: ""
        // A missing or unknown type name falls back to Destination.LOCAL, so renaming an enum
        // constant resets stored choices.
        return Settings(
            type = Destination.entries.firstOrNull { it.name == prefs.getString("type", null) } ?: Destination.LOCAL,
            localOptions = LocalOptions(text("local.path"), prefs.getBoolean("local.overwrite", false)),
            remoteOptions = WebDavAccount(
                text("webdav.url"), text("webdav.basePath"), text("webdav.username"), text("webdav.password"),
                prefs.getBoolean("webdav.overwrite", false),
            ),
            s3Options = S3Config(
                text("s3.endpoint"), text("s3.region"), text("s3.bucket"), text("s3.accessKeyId"),
                text("s3.secretAccessKey"), prefs.getBoolean("s3.forcePathStyle", false),
                prefs.getBoolean("s3.overwrite", false),
            ),
        )
    }

    override fun load(): Any = loadSettings()

    fun save(settings: Settings) {
        val webDav = settings.remoteOptions
        val s3 = settings.s3Options
        // commit writes to disk before returning, blocking the calling thread; its success flag is
        // ignored here.
        prefs.edit()
            .putString("type", settings.type.name)
            .putString("local.path", settings.localOptions.path)
            .putBoolean("local.overwrite", settings.localOptions.overwrite)
            .putString("webdav.url", webDav.url)
            .putString("webdav.basePath", webDav.basePath)
            .putString("webdav.username", webDav.username)
            .putString("webdav.password", webDav.password)
            .putBoolean("webdav.overwrite", webDav.overwrite)
            .putString("s3.endpoint", s3.endpoint)
            .putString("s3.region", s3.region)
            .putString("s3.bucket", s3.bucket)
            .putString("s3.accessKeyId", s3.accessKeyId)
            .putString("s3.secretAccessKey", s3.secretAccessKey)
            .putBoolean("s3.forcePathStyle", s3.forcePathStyle)
            .putBoolean("s3.overwrite", s3.overwrite)
            .commit()
    }
}
