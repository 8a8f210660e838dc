/*
 * Throwable data class holding a message, an optional cause and an optional code.
 */
package restore.error

data class GlowifyRestoreErrorPresignedLink(
    override val cause: Throwable? = null,
    override val message: String?,
    val code: Int? = null,
) : Throwable(message, cause)
