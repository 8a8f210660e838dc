/*
 * Carries the style and position to retry after a service-failure dialog is dismissed.
 */
package app.avatar

import model.BeautyRequest2

data class OnDialogServiceFailureNegativeClick(val style: BeautyRequest2, val position: Int) : ClothesUiEvent
