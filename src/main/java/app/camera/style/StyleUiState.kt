/*
 * Holds one style-picker snapshot: the categories, the shown filters, and the selected filter and
 * category names, which may be null.
 */
package app.camera.style

import app.camera.model.FilterCategory
import app.camera.model.FilterOption

data class StyleUiState(
    val categoryList: List<FilterCategory>,
    val filterList: List<FilterOption>,
    val currentFilter: String?,
    val currentCategory: String?
)
