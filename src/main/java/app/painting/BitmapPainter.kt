/*
 * Draws a rectangular region of an ImageBitmap, scaled to whatever area the draw scope gives it.
 * Painter.draw first offers alpha and color filter to applyAlpha and applyColorFilter. Both accept
 * them here and return true, so the base class never needs an offscreen layer, and the values go
 * straight to drawImage in onDraw.
 */
package app.painting

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.FilterQuality
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.DefaultAlpha
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.DrawScope.Companion.DefaultFilterQuality
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.toSize

class BitmapPainter(
    private val image: ImageBitmap,
    private val srcOffset: IntOffset,
    private val srcSize: IntSize
) : Painter() {

    private var alpha: Float = DefaultAlpha

    private var colorFilter: ColorFilter? = null

    private var filterQuality: FilterQuality = DefaultFilterQuality

    /**
     * Reports the source region's size, so layout measures the cropped region rather than the
     * whole bitmap.
     */
    override val intrinsicSize: Size
        get() = srcSize.toSize()

    override fun applyAlpha(alpha: Float): Boolean {
        this.alpha = alpha
        return true
    }

    override fun applyColorFilter(colorFilter: ColorFilter?): Boolean {
        this.colorFilter = colorFilter
        return true
    }

    override fun DrawScope.onDraw() {
        // Rounds the float area to whole pixels: a 100.6 by 50.4 area gives a 101 by 50
        // destination.
        drawImage(
            image = image,
            srcOffset = srcOffset,
            srcSize = srcSize,
            dstSize = IntSize(
                Math.round(size.width),
                Math.round(size.height)
            ),
            alpha = alpha,
            colorFilter = colorFilter,
            filterQuality = filterQuality
        )
    }

    /**
     * Throws IllegalArgumentException when the offset or size is negative, or when the size
     * exceeds the bitmap's width or height.
     */
    init {
        require(
            srcOffset.x >= 0 && srcOffset.y >= 0 &&
                srcSize.width >= 0 && srcSize.height >= 0 &&
                srcSize.width <= image.width && srcSize.height <= image.height
        )
    }

    /**
     * Compares bitmap, region and filter quality; alpha and color filter are left out.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is BitmapPainter) return false

        if (image != other.image) return false
        if (srcOffset != other.srcOffset) return false
        if (srcSize != other.srcSize) return false
        if (filterQuality != other.filterQuality) return false

        return true
    }

    override fun hashCode(): Int {
        var result = image.hashCode()
        result = 31 * result + srcOffset.hashCode()
        result = 31 * result + srcSize.hashCode()
        result = 31 * result + filterQuality.hashCode()
        return result
    }

    override fun toString(): String {
        return "BitmapPainter(" +
            "image=$image, " +
            "srcOffset=$srcOffset, " +
            "srcSize=$srcSize, " +
            "filterQuality=$filterQuality)"
    }
}
