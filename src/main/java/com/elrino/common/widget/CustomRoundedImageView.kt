/*
 * Image view that clips its drawable to a rounded rectangle with per-corner radii from XML, and
 * can stroke an outline on top. The radii are filled once in init. Each onDraw rebuilds the clip
 * from the current size, draws the image inside it, and then draws the border if showBorder is
 * set.
 */
package com.elrino.common.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatImageView

import com.elrino.common.R

internal class CustomRoundedImageView(context: Context, attrs: AttributeSet?) :
    AppCompatImageView(context, attrs) {

    private val clipPath = Path()
    private val bounds = RectF()
    /**
     * Eight values as x/y pairs in the order top-left, top-right, bottom-right, bottom-left, the
     * layout addRoundRect expects. They stay all zero, giving square corners, when no attributes
     * are given.
     */
    private val radii = FloatArray(8) { 0f }
    private val borderPaint = Paint()
    private var borderRadius: Float = 30.0F
    var showBorder: Boolean = false
        set(value) {
            field = value
            invalidate()
        }

    init {
        attrs?.let {
            val typedArray = context.obtainStyledAttributes(it, R.styleable.CustomRoundedImageView)
            // Index 0 is the shared fallback, so any corner left unset in XML takes this value.
            val defaultRadius = typedArray.getDimension(0, 0f)
            val topLeft = typedArray.getDimension(3, defaultRadius)
            val topRight = typedArray.getDimension(4, defaultRadius)
            val bottomRight = typedArray.getDimension(2, defaultRadius)
            val bottomLeft = typedArray.getDimension(1, defaultRadius)
            // The border follows the top-left radius only
            borderRadius = topLeft
            radii[0] = topLeft
            radii[1] = topLeft
            radii[2] = topRight
            radii[3] = topRight
            radii[4] = bottomRight
            radii[5] = bottomRight
            radii[6] = bottomLeft
            radii[7] = bottomLeft

            invalidate()
            typedArray.recycle()
        }

        borderPaint.apply {
            color = context.getColor(R.color.gpt_outline)
            style = Paint.Style.STROKE
            strokeWidth = 5f
        }
    }

    override fun onDraw(canvas: Canvas) {
        bounds.set(0f, 0f, width.toFloat(), height.toFloat())
        clipPath.reset()
        clipPath.addRoundRect(bounds, radii, Path.Direction.CW)
        // Clipping before super.onDraw cuts the image to the rounded shape. The border stroke is
        // centered on the view edge, so its outer half falls outside the clip and only the inner
        // half shows.
        canvas.clipPath(clipPath)

        super.onDraw(canvas)
        if (showBorder) {
            canvas.drawRoundRect(bounds, borderRadius, borderRadius, borderPaint)
        }
    }
}
