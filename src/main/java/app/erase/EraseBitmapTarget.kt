/*
 * Receives a loaded bitmap for the erase screen and scales a copy of it to the given width and
 * height when both are positive. It shows the result in the erase view and stores the unscaled
 * bitmap, converted by BitmapConverter, as the view model's original image.
 */
package app.erase

import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.drawable.Drawable
import ui.binding.EraseToolBinding
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.zallalio.beauty_full.common.removeobject.internal.ui.screen.GlowifyEraseActivity
import imaging.BitmapConverter

class EraseBitmapTarget(
    private val activity: GlowifyEraseActivity,
    private val width: Int,
    private val height: Int,
) : CustomTarget<Bitmap>() {
    override fun onResourceReady(
        bitmap: Bitmap,
        transition: Transition<in Bitmap>?,
    ) {
        // The copy is immutable, and a null config falls back to ARGB_8888.
        val copy = bitmap.copy(bitmap.config ?: Bitmap.Config.ARGB_8888, false)
        val displayed: Bitmap =
            if (width > 0 && height > 0) {
                val w = copy.width.toFloat()
                val h = copy.height.toFloat()
                // Each axis is scaled on its own, so the aspect ratio is not preserved: 1000x500
                // to 500x500 uses factors 0.5 and 1.0.
                val matrix = Matrix().apply { postScale(width / w, height / h) }
                Bitmap.createBitmap(copy, 0, 0, w.toInt(), h.toInt(), matrix, true)
            } else {
                // Without a positive size, the loaded bitmap itself is shown.
                bitmap
            }

        (activity.binding as EraseToolBinding).eraseView.setBitmapRemoved(displayed)
        activity.viewModel.originalImage = BitmapConverter.convert(bitmap)
    }

    override fun onLoadCleared(placeholder: Drawable?) = Unit
}
