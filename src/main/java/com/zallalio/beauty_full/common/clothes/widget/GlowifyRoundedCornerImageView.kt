package com.zallalio.beauty_full.common.clothes.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import styleable.StyleableAttrs

/**
 * A custom ImageView that applies rounded corners to its image.
 */
open class GlowifyRoundedCornerImageView(
    context: Context, attrs: AttributeSet
) : AppCompatImageView(context, attrs) {
    private var radius = 0f
    private val path = Path()
    private val rect = RectF()
    private val radii: FloatArray

    init {
        val a = context.obtainStyledAttributes(attrs, StyleableAttrs.roundedCorner)
        // With no attribute set, the radius stays 0 and the corners are square. The same radius
        // fills all eight values, an x and a y for each corner.
        radius = a.getDimension(0, radius)
        radii = floatArrayOf(
            radius, radius, radius, radius, radius, radius, radius, radius
        )
        a.recycle()
    }

    override fun onDraw(canvas: Canvas) {
        path.reset()
        // Without a drawable the path stays empty, so the clip leaves nothing to draw.
        if (drawable != null) {
            val drawableRect = drawable.bounds
            rect.set(drawableRect)
            // The bounds are in drawable space. The image matrix and the padding offset map them to
            // view space so the corners follow the scaled image, not the view edges.
            imageMatrix.mapRect(rect)
            rect.offset(paddingLeft.toFloat(), paddingTop.toFloat())
            path.addRoundRect(rect, radii, Path.Direction.CW)
        }
        path.close()
        canvas.clipPath(path)
        super.onDraw(canvas)
    }
}
