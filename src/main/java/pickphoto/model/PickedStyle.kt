package pickphoto.model

import kotlinx.parcelize.Parcelize

/**
 * The photo picker is opened for a garment to try on (its style id): the picked photo goes with it to
 * the generation screen (pickphoto.PickPhotoResultSuspend). The first commit's try-on save step
 * (app/fitting/edit/SubmitFittingCoroutine.kt, out of the build) names it selection.ClothSelection.
 */
@Parcelize
data class PickedStyle(val styleId: Long) : PickPhotoResult
