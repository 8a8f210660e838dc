/*
 * Clips an image view's drawing to a rounded rectangle around the image as drawn. The radius comes
 * from the first attribute of CornerStyleable.attrs, read once at construction and applied to all
 * four corners; onDraw then rebuilds the clip path on each frame before letting the base class
 * draw.
 */
package com.elrino.art.internal.ui.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatImageView

import styleable.CornerStyleable

open class RoundedCornerImageView(
    context: Context,
    attributeSet: AttributeSet?
) : AppCompatImageView(context, attributeSet) {
    private val clipPath = Path()
    private val clipBounds = RectF()
    private val cornerRadius: Float
    private val cornerRadii: FloatArray

    init {
        val typedArray = context.obtainStyledAttributes(attributeSet, CornerStyleable.attrs)
        // Defaults to 0, which gives square corners.
        cornerRadius = typedArray.getDimension(0, 0F)
        cornerRadii = floatArrayOf(
            cornerRadius,
            cornerRadius,
            cornerRadius,
            cornerRadius,
            cornerRadius,
            cornerRadius,
            cornerRadius,
            cornerRadius
        )
        typedArray.recycle()
    }

    override fun onDraw(canvas: Canvas) {
        // With no drawable the path stays empty, so the clip hides everything drawn.
        clipPath.reset()
        drawable?.let {
            clipBounds.set(it.bounds)
            // Mapping through imageMatrix and the padding offset makes the clip follow the image as
            // scaled, not the view bounds.
            imageMatrix.mapRect(clipBounds)
            clipBounds.offset(paddingLeft.toFloat(), paddingTop.toFloat())
            clipPath.addRoundRect(clipBounds, cornerRadii, Path.Direction.CW)
        }
        clipPath.close()
        canvas.clipPath(clipPath)
        super.onDraw(canvas)
    }
}
