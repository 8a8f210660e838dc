/*
 * Image view that clips its drawing to a rounded rectangle. The rectangle follows where the image
 * is actually displayed, not the view's outline. Every corner uses the single radius read from the
 * view's styled attributes.
 */
package com.elrino.beauty_full.common.clothes.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatImageView

import styleable.StyleableArrays

class RoundedCornerImageView(context: Context, attributeSet: AttributeSet) : AppCompatImageView(context, attributeSet) {
    private var cornerRadius = 0F
    private val radii : FloatArray
    private val path: Path
    private val rect: RectF

    init {
        path = Path()
        rect = RectF()

        // The radius is read from index 0 of this attribute array, and the array is recycled once
        // radii has been filled.
        val array = context.obtainStyledAttributes(attributeSet, StyleableArrays.roundedCornerImageView)
        cornerRadius = array.getDimension(0, cornerRadius)
        // All eight entries, an x and y radius for each of the four corners, get the same value,
        // so all corners match; when the attribute is absent the radius stays 0 and the corners
        // are square.
        radii = FloatArray(8) {
            cornerRadius
        }
        array.recycle()
    }

    override fun onDraw(canvas: Canvas) {
        path.reset()
        // With no drawable the path stays empty, and clipping to an empty path leaves nothing
        // drawn.
        drawable?.let { drawable ->
            rect.set(drawable.bounds)
            // Maps the drawable bounds through imageMatrix and the padding offset, so the rounding
            // follows the displayed image rather than the view bounds.
            imageMatrix.mapRect(rect)
            rect.offset(paddingLeft.toFloat(), paddingTop.toFloat())
            path.addRoundRect(rect, radii, Path.Direction.CW)
        }
        path.close()
        canvas.clipPath(path)
        super.onDraw(canvas)
    }
}
