/*
 * Loads the fitting image into a bitmap and assigns it to the fitting view.
 */
package beautify

import imageloader.BitmapLoader

suspend fun BaseBeautifyActivity.fittingBitmapLoader(fittingImage: String) {
    val fittingView = binding.fittingView
    fittingView.bitmapResult = BitmapLoader.loadBitmap(this, fittingImage)
}
