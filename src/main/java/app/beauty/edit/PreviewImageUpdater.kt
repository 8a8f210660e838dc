package app.beauty.edit

import utils.loadImage

/**
 * Updates the image preview on the UI.
 * Loads [imagePath] into the preview image view.
 */
class PreviewImageUpdater(private val imagePath: String, private val host: EditorActivity) {
    suspend operator fun invoke() {
        val imgPreview = host.binding.imgPreview
        // hideLoading runs from the load callback, so the loading state lasts until the image load
        // reports back.
        imgPreview.loadImage(imagePath) { host.hideLoading() }
    }
}
