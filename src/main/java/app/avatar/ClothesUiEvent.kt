package app.avatar

/**
 * What the hair/outfit edit screen sends to ClothesEditViewModel.onIntent (OnStyleSelected,
 * OnCategorySelected, OnDialogServiceFailureNegativeClick, ...).
 */
interface ClothesUiEvent
