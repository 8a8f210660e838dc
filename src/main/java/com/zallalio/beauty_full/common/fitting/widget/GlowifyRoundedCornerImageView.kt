package com.zallalio.beauty_full.common.fitting.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/**
 * The garment thumbnail of the fitting style list (ui/binding/FittingItemBinding.photo): an image
 * clipped to round corners of the layout's android:radius (square when unset), the clip following
 * the image as scaled.
 */
class GlowifyRoundedCornerImageView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
) : AppCompatImageView(context, attributeSet) {
    private val clipPath = Path()
    private val clipBounds = RectF()
    private val cornerRadii: FloatArray

    init {
        val typedArray = context.obtainStyledAttributes(attributeSet, intArrayOf(android.R.attr.radius))
        val radius = typedArray.getDimension(0, 0F)
        typedArray.recycle()
        cornerRadii = FloatArray(8) { radius }
    }

    override fun onDraw(canvas: Canvas) {
        clipPath.reset()
        drawable?.let {
            clipBounds.set(it.bounds)
            imageMatrix.mapRect(clipBounds)
            clipPath.addRoundRect(clipBounds, cornerRadii, Path.Direction.CW)
            canvas.clipPath(clipPath)
        }
        super.onDraw(canvas)
    }
}
