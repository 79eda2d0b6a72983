/*
 * Destination settings as immutable data classes whose defaults are empty strings and false, so a
 * default Settings is LOCAL with nothing configured. isConfigured checks, for each destination,
 * only the fields that destination needs.
 */
package unnamed

/** Where synced files go; the ordinal is what [DestinationResolver.navigate] switches on. */
enum class Destination { LOCAL, WEBDAV, S3 }

data class LocalOptions(val path: String = "", val overwrite: Boolean = false)

data class WebDavAccount(
    val url: String = "",
    val basePath: String = "",
    val username: String = "",
    val password: String = "",
    val overwrite: Boolean = false,
)

data class S3Config(
    val endpoint: String = "",
    val region: String = "",
    val bucket: String = "",
    val accessKeyId: String = "",
    val secretAccessKey: String = "",
    val forcePathStyle: Boolean = false,
    val overwrite: Boolean = false,
)

/** The app's destination settings: the default [type] and the options of each destination. */
data class Settings(
    val type: Destination = Destination.LOCAL,
    val localOptions: LocalOptions = LocalOptions(),
    val remoteOptions: WebDavAccount = WebDavAccount(),
    val s3Options: S3Config = S3Config(),
) {
    /**
     * A field counts as set only when it is not blank, so spaces alone fail. For example, a WebDAV
     * url of " " is not configured.
     */
    fun isConfigured(type: Destination): Boolean = when (type) {
        Destination.LOCAL -> localOptions.path.isNotBlank()
        Destination.WEBDAV -> remoteOptions.url.isNotBlank()
        // S3 needs a bucket and both keys. Endpoint and region may stay blank.
        Destination.S3 -> s3Options.bucket.isNotBlank() && s3Options.accessKeyId.isNotBlank() &&
            s3Options.secretAccessKey.isNotBlank()
    }
}

/**
 * Another name for Settings, not a separate type.
 */
typealias SyncConfig = Settings
