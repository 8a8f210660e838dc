package app.image

import android.graphics.Bitmap
import android.graphics.Matrix
import kotlin.math.max

object BitmapScaler {
    private val matrixValues = FloatArray(9)

    /** Scales the bitmap down so its longer side is 1024 px; smaller bitmaps are returned as they are. */
    fun scaleDownBitmap(bitmap: Bitmap): Bitmap {
        val bitmapSize = max(bitmap.width, bitmap.height).toFloat()
        val targetSize = 1024f

        // A longer side of exactly 1024 still goes through scaling, with a factor of 1.
        if (bitmapSize < targetSize) return bitmap

        // For example, 4000 x 3000 gives 0.256, which yields 1024 x 768.
        val scaleFactor = targetSize / bitmapSize
        val ss = bitmap.config ?: Bitmap.Config.ARGB_8888
        val bitmapCopy = bitmap.copy(ss, false)

        val matrix = Matrix().apply {
            postScale(scaleFactor, scaleFactor)
        }

        return Bitmap.createBitmap(bitmapCopy, 0, 0, bitmap.width, bitmap.height, matrix, true)
    }
}
