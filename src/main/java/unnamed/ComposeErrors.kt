/*
 * The return type Nothing lets Kotlin callers treat code after the call as unreachable.
 */
package unnamed

/** Throws IllegalStateException with the message. */
object ComposeErrors {
    @JvmStatic
    fun illegalState(message: String): Nothing = throw IllegalStateException(message)
}
