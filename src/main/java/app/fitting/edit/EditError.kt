/*
 * Failure outcome of an edit, carrying an optional message.
 */
package app.fitting.edit

data class EditError(
    val message: String?,
) : EditResult() {
    override fun toString(): String = "Error(ignoredMessage=$message)"
}
