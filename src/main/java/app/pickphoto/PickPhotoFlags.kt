package app.pickphoto

import com.elrino.aisupercam.ui.pickphoto.PickPhotoActivity

/**
 * Whether a pick counts as the beautify SDK's photo choice ("choose_image", feature beautify_plus):
 * the app ships that SDK, and the camera's capture logs the same event for every photo.
 */
val PickPhotoActivity.showBeautyApp: Lazy<Boolean?>
    get() = lazyOf(true)
