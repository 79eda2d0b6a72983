/*
 * fail has return type Nothing, so Kotlin callers can use it wherever any value is expected.
 */
package unnamed

import java.security.GeneralSecurityException

/** Throws GeneralSecurityException with the message. */
object SecurityErrors {
    @JvmStatic
    fun fail(message: String): Nothing = throw GeneralSecurityException(message)
}
