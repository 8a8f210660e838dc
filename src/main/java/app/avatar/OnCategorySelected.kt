/*
 * Carries the category the user picked into ClothesEditViewModel.onIntent.
 */
package app.avatar

import model.BeautyItem

data class OnCategorySelected(val category: BeautyItem) : ClothesUiEvent
