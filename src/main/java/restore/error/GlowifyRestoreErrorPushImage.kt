/*
 * Throwable data class with message, optional cause, and a code that has no default.
 */
package restore.error

data class GlowifyRestoreErrorPushImage(
    override val cause: Throwable? = null,
    override val message: String?,
    val code: Int?,
) : Throwable(message, cause)
