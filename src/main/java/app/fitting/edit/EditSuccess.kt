/*
 * Success outcome of an edit; its flag defaults to true.
 */
package app.fitting.edit

data class EditSuccess(
    val data: Boolean = true,
) : EditResult() {
    override fun toString(): String = "Success(ignoredData=$data)"
}
