/*
 * Immutable state of the erase screen; withHasBeenReported returns a copy that changes only the
 * report flag.
 */
package app.erase

import model.EraseObject

data class EraseUiState(
    val isLoading: Boolean,
    val selectedObjects: List<EraseObject>,
    val hasSelectedItem: Boolean,
    val hasBeenReported: Boolean,
    val canShowBanner: Boolean
) {
    fun withHasBeenReported(value: Boolean): EraseUiState =
        copy(hasBeenReported = value)
}
