/*
 * Base for objects that draw into a DrawScope at a requested size, alpha and color filter. draw
 * remembers the last alpha, color filter and layout direction. A subclass can handle alpha or a
 * filter itself by returning true from its apply method. Otherwise the base keeps them in a lazily
 * made Paint, and while that Paint would change the output it draws onDraw through an offscreen
 * layer.
 */
package app.painting

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.DefaultAlpha
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.LayoutDirection

abstract class Painter() {
    private var paint: Paint? = null
    abstract val intrinsicSize: Size

    private var alpha: Float = DefaultAlpha
    private var colorFilter: ColorFilter? = null
    private var layoutDirection: LayoutDirection = LayoutDirection.Ltr

    /**
     * True while the Paint holds an alpha other than 1 or a color filter, so the next draws need a
     * saveLayer.
     */
    private var dirty = false

    abstract fun DrawScope.onDraw()

    open fun onLayoutDirectionChanged(layoutDirection: LayoutDirection) {
    }

    protected open fun applyAlpha(alpha: Float): Boolean {
        return false
    }

    protected open fun applyColorFilter(colorFilter: ColorFilter?): Boolean {
        return false
    }

    fun DrawScope.draw(
        size: Size,
        alpha: Float,
        colorFilter: ColorFilter?
    ) {
        if (this@Painter.alpha != alpha) {
            if (!applyAlpha(alpha)) {
                // At full alpha the layer stays needed only if the Paint still carries a color
                // filter.
                if (alpha == 1.0f) {
                    paint?.alpha = alpha
                    dirty = paint?.colorFilter != null
                } else {
                    configurePaint().alpha = alpha
                    dirty = true
                }
            }
            this@Painter.alpha = alpha
        }

        if (this@Painter.colorFilter != colorFilter) {
            if (!applyColorFilter(colorFilter)) {
                if (colorFilter == null) {
                    paint?.colorFilter = null
                    // Removing the filter leaves a layer needed only if the Paint's alpha is not
                    // 1; having no Paint counts as 1.
                    dirty = (paint?.alpha ?: 1.0f) != 1.0f
                } else {
                    configurePaint().colorFilter = colorFilter
                    dirty = true
                }
            }
            this@Painter.colorFilter = colorFilter
        }

        val layoutDirection = this@draw.layoutDirection
        if (this@Painter.layoutDirection != layoutDirection) {
            onLayoutDirectionChanged(layoutDirection)
            this@Painter.layoutDirection = layoutDirection
        }

        // Shrink the drawing area from the right and bottom to the requested size
        val widthPx = this.size.width - size.width

        val heightPx = this.size.height - size.height

        // Shrinks from the right and bottom only: a 200 by 100 scope with a 150 by 80 request
        // insets by 50 and 20, keeping the top-left corner.
        drawContext.transform.inset(0.0f, 0.0f, widthPx, heightPx)

        try {
            // Zero alpha or an empty size draws nothing, but the finally block still undoes the
            // inset.
            if (alpha > 0.0f && size.width > 0.0f && size.height > 0.0f) {
                if (dirty) {
                    val bounds = Rect(Offset.Zero, size)
                    val paint = configurePaint()
                    with(drawContext.canvas) {
                        try {
                            saveLayer(bounds, paint)
                            onDraw()
                        } finally {
                            restore()
                        }
                    }
                } else {
                    onDraw()
                }
            }
        } finally {
            drawContext.transform.inset(-0.0f, -0.0f, -widthPx, -heightPx)
        }
    }

    private fun configurePaint(): Paint =
        paint ?: Paint().also {
            paint = it
        }
}
