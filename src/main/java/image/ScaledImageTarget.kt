package image

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import kotlin.math.min

/**
 * Custom ImageTarget tự động scale ảnh để fit trong ImageView
 * onSizeResolved callback được gọi TRƯỚC khi setImageBitmap().
 */
class ScaledImageTarget(
    private val imageView: ImageView,
    private val onSizeResolved: (bitmapWidth: Int, bitmapHeight: Int) -> Unit
) : CustomTarget<Bitmap>() {

    /**
     * Glide delivers this on the main thread, so touching imageView here is allowed.
     */
    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        val bitmap = resource
        try {
            val origWidth = bitmap.width
            val origHeight = bitmap.height

            // Tính ratio để fit ảnh vào ImageView (fitCenter style)
            val viewWidth = imageView.width.toFloat()
            // If the view is not laid out yet, its size is 0, so the ratio is 0.
            // createScaledBitmap then rejects a 0 width, and the catch shows the original bitmap.
            val viewHeight = imageView.height.toFloat()
            val widthRatio = viewWidth / origWidth
            val heightRatio = viewHeight / origHeight
            // Taking the smaller ratio keeps the aspect ratio. Example: a 500x1000 view with a
            // 1000x1000 bitmap gives ratios 0.5 and 1.0, so the result is 500x500.
            val ratio = min(widthRatio, heightRatio)

            // Quyết định bitmap sẽ hiển thị
            val displayBitmap: Bitmap
            val displayWidth: Int
            val displayHeight: Int

            // The image is only ever scaled down. Ratios of 1 or more show the original. A
            // recycled bitmap is never passed to createScaledBitmap.
            if (ratio < 1.0f && !bitmap.isRecycled) {
                // Scale down ảnh
                displayBitmap = Bitmap.createScaledBitmap(
                    bitmap,
                    (origWidth * ratio).toInt(),
                    (origHeight * ratio).toInt(),
                    true
                )
                displayWidth = displayBitmap.width
                displayHeight = displayBitmap.height
            } else {
                // Không cần scale down (ảnh nhỏ hơn view hoặc bị recycled)
                displayBitmap = bitmap
                displayWidth = origWidth
                displayHeight = origHeight
            }

            // Thông báo layout sizes TRƯỚC khi hiển thị ảnh
            onSizeResolved(displayWidth, displayHeight)
            imageView.setImageBitmap(displayBitmap)
        } catch (e: Exception) {
            e.printStackTrace()
            // Fallback nếu có lỗi
            if (!bitmap.isRecycled) {
                // A recycled bitmap is not set, because it cannot be drawn.
                imageView.setImageBitmap(bitmap)
            }
        }
    }

    override fun onLoadCleared(placeholder: Drawable?) {
        // No-op
    }
}
