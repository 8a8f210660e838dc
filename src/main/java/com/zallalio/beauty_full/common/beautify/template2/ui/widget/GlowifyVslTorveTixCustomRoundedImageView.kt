/*
 * Draws an image clipped to a rounded rectangle with per-corner radii read from styled attributes,
 * and can stroke a border over it. The init block turns the attribute radii into the eight-value
 * array that onDraw rebuilds into a clip path on every draw. setShowBorder switches the border and
 * asks for a redraw. The border uses one radius, the top-left one, so with unequal corners its
 * outline can differ from the clip.
 */
package com.zallalio.beauty_full.common.beautify.template2.ui.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import app.core.StyleableAttrs

/**
 * Image view with customizable rounded corners and optional border.
 */
class GlowifyVslTorveTixCustomRoundedImageView(context: Context, attrs: AttributeSet?) :
    AppCompatImageView(context, attrs, 0) {
    private val path = Path()
    private val rect = RectF()
    /**
     * Holds an x and a y radius for each corner, clockwise from top-left, in the layout
     * Path.addRoundRect expects. If no attributes are given, all values stay zero and the corners
     * are square.
     */
    private val radii = FloatArray(8) { 0f }
    private val borderPaint = Paint()
    private var showBorder = false
    /**
     * Stays 30 only when attrs is null; otherwise it is replaced by the top-left radius.
     */
    private var borderRadius = 30f

    init {
        if (attrs != null) {
            val a = context.obtainStyledAttributes(attrs, StyleableAttrs.roundedImageView)
            // Index 0 is a shared radius and the default for every corner left unset. For example,
            // a shared radius of 12 with only index 3 set to 4 gives top-left 4 and the other
            // three corners 12, all in pixels as getDimension returns them.
            val radius = a.getDimension(0, ZERO_VALUE.toFloat())
            val topLeftRadius = a.getDimension(3, radius)
            val topRightRadius = a.getDimension(4, radius)
            val bottomRightRadius = a.getDimension(2, radius)
            val bottomLeftRadius = a.getDimension(1, radius)
            // The border follows the top-left corner radius
            borderRadius = topLeftRadius
            radii[0] = topLeftRadius
            radii[1] = topLeftRadius
            radii[2] = topRightRadius
            radii[3] = topRightRadius
            radii[4] = bottomRightRadius
            radii[5] = bottomRightRadius
            radii[6] = bottomLeftRadius
            radii[7] = bottomLeftRadius
            invalidate()
            a.recycle()
        }
        borderPaint.color = context.getColor(2131100629)
        borderPaint.style = Paint.Style.STROKE
        borderPaint.strokeWidth = 5f
    }

    fun setShowBorder(showBorder: Boolean) {
        this.showBorder = showBorder
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        rect.set(
            ZERO_VALUE.toFloat(),
            ZERO_VALUE.toFloat(),
            width.toFloat(),
            height.toFloat()
        )
        path.reset()
        path.addRoundRect(rect, radii, Path.Direction.CW)
        // Clipping before super.onDraw keeps the image inside the rounded outline. The border
        // drawn after it is clipped too, so along the straight view edges only the inner half of
        // the 5-pixel stroke shows.
        canvas.clipPath(path)
        super.onDraw(canvas)
        if (showBorder) {
            canvas.drawRoundRect(rect, borderRadius, borderRadius, borderPaint)
        }
    }

    private companion object {
        private const val ZERO_VALUE = 0
    }
}
