/*
 * Dims the whole view, then draws a rounded message bubble, a triangle pointer below it and a
 * transparent circle over a target point. Only the dim layer appears until updateLayout has
 * computed the circle, box and arrow geometry. Because that method reads width and height, it must
 * run after the view has been laid out. XML attributes set the colors, text and size once in init,
 * through private setters that keep each field and its Paint in step.
 */
package com.elrino.common.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.CornerPathEffect
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.text.StaticLayout
import android.text.TextPaint
import android.util.AttributeSet
import android.view.View

import androidx.annotation.ColorInt
import androidx.core.graphics.toColorInt

import com.elrino.common.R

internal class HighlightOverlayView(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    @ColorInt
    private var backgroundOverlayColor = "#99000000".toColorInt()

    @ColorInt
    private var backgroundFocusAreaColor = "#FFFFFF".toColorInt()

    @ColorInt
    private var backgroundTextColor = "#FFA1BE".toColorInt()

    @ColorInt
    private var textColor = Color.WHITE
    private var textSize = 40f
    private var highlightText = "This feature will be unlocked the second time you come back to use it!"

    private val overlayPaint = Paint()
    private val textBackgroundPaint = Paint()
    private val clearPaint = Paint()
    private val textPaint = TextPaint()

    private var circleCenterX: Float? = null

    private var circleCenterY: Float? = null
    private var circleRadius: Float? = null
    private var arrowPosition:Int? = null
    private val arrowCornerRadius = 20f
    private val pathCornerRadius = 10f
    private var rectLeft: Float? = null
    private var rectTop: Float? = null
    private var rectRight: Float? = null
    private var rectBottom: Float? = null
    private var arrowStartX: Float? = null
    private var arrowStartY: Float? = null
    private var arrowPeakX: Float? = null
    private var arrowPeakY: Float? = null
    private var arrowEndX: Float? = null
    private var arrowEndY: Float? = null

    private val textRect = RectF()
    private var trianglePath = Path()

    /**
     * Fractions of view width: the outer side margin of the text box, and the box's right edge
     * when it sits on the left.
     */
    private val horizontalMarginRatio = 0.0152671756f
    private val arrowWidthRatio = 0.7328244274809159f

    init {
        overlayPaint.color = backgroundOverlayColor
        textBackgroundPaint.color = backgroundTextColor
        clearPaint.color = backgroundFocusAreaColor
        // Punches the focus circle out of the overlay
        clearPaint.xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_OUT)
        textPaint.color = textColor
        textPaint.textSize = textSize
        textPaint.textAlign = Paint.Align.CENTER
        textPaint.isAntiAlias = true
        // A software layer gives the view its own bitmap, so DST_OUT clears pixels to transparent
        // and the content beneath shows through instead of black.
        setLayerType(LAYER_TYPE_SOFTWARE, null)

        context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.HighlightOverlayView,
            0, 0
        ).apply {
            try {
                // Each attribute falls back to the current field value, so a missing attribute
                // keeps the default declared above.
                setHighlightText(getString(R.styleable.HighlightOverlayView_androidText) ?: highlightText)
                setTextColor(getColor(R.styleable.HighlightOverlayView_androidTextColor, textColor))
                setTextSizeView(
                    getDimension(R.styleable.HighlightOverlayView_androidTextSize, textSize)
                )
                setBackgroundOverlayColor(
                    getColor(
                        R.styleable.HighlightOverlayView_androidBackground,
                        backgroundOverlayColor
                    )
                )
                setBackgroundFocusAreaColor(
                    getColor(
                        R.styleable.HighlightOverlayView_androidBackgroundFocusArea,
                        backgroundFocusAreaColor
                    )
                )
                setBackgroundTextColor(
                    getColor(
                        R.styleable.HighlightOverlayView_androidBackgroundText, backgroundTextColor
                    )
                )
                invalidate()
            } finally {
                recycle()
            }
        }
    }

    private fun setBackgroundFocusAreaColor(@ColorInt color: Int) {
        backgroundFocusAreaColor = color
        clearPaint.color = backgroundFocusAreaColor
    }

    private fun setBackgroundOverlayColor(@ColorInt color: Int) {
        backgroundOverlayColor = color
        overlayPaint.color = backgroundOverlayColor
    }

    private fun setBackgroundTextColor(@ColorInt color: Int) {
        backgroundTextColor = color
        textBackgroundPaint.color = backgroundTextColor
    }

    private fun setHighlightText(text: String) {
        highlightText = text
    }

    private fun setTextColor(@ColorInt color: Int) {
        textColor = color
        textPaint.color = color
    }

    private fun setTextSizeView(size: Float) {
        textSize = size
        textPaint.textSize = size
    }

    /**
     * The circle's center lies half of heightArrow right of x and a quarter of it above y. Example
     * with heightArrow 80, x 100, y 500: center (140, 480), radius 40, box bottom 420, arrow base
     * from (125, 420) to (155, 420), tip (140, 435). The base always lies on the box bottom at y
     * minus heightArrow, and the tip sits heightArrow/16 above the circle's top, here 440.
     */
    fun updateLayout(arrowPosition:Int,xCoordinate: Float, yCoordinate: Float,heightArrow: Float) {
        val centerX = xCoordinate + (heightArrow / 2)
        val centerY = yCoordinate - (heightArrow / 4)
        this.circleCenterX = centerX
        this.circleCenterY = centerY
        this.rectBottom = yCoordinate - heightArrow
        this.circleRadius = heightArrow / 2
        // Triangle pointing from the text box down to the focus circle
        this.arrowStartX  = circleCenterX
        this.arrowStartY  = circleCenterY!! - (heightArrow / 4)-(heightArrow / 4)-(heightArrow / 16)
        this.arrowPeakX  = circleCenterX!! +(heightArrow / 2)*3/8
        this.arrowPeakY  = circleCenterY!! - (heightArrow * 3 / 4)
        this.arrowEndX  = circleCenterX!! -(heightArrow / 2)*3/8
        this.arrowEndY  = circleCenterY !! - (heightArrow * 3 / 4)
        this.arrowPosition = arrowPosition
        // Position 3 shifts the text box to the right-hand side of the screen
        rectLeft = if (arrowPosition != 3) (width * horizontalMarginRatio)  else  width/4f
        rectRight =   if (arrowPosition == 3) (width - (width * horizontalMarginRatio)) else (width * arrowWidthRatio)
        // The box height is a fixed fraction of view height, about 178 on a 2000-tall view, and
        // the box grows upward from rectBottom.
        this.rectTop = rectBottom!! - (height * 0.089201875f)
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // The dim layer is drawn before the null check, so a view that updateLayout has not yet
        // configured still darkens what lies beneath it.
        canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), overlayPaint)

        if (rectLeft == null || rectTop == null || rectRight == null || rectBottom == null ||
            circleCenterX == null || circleCenterY == null || circleRadius == null ||
            arrowStartX == null || arrowStartY == null || arrowPeakX == null ||
            arrowPeakY == null || arrowEndX == null || arrowEndY == null
        ) return

        textRect.set(
            rectLeft!!,
            rectTop!!,
            rectRight!!,
            rectBottom!!
        )

        canvas.drawRoundRect(
            textRect, arrowCornerRadius, arrowCornerRadius, textBackgroundPaint
        )

        // About 4.6% of the box width is reserved on each side, and the remainder becomes the
        // StaticLayout wrap width.
        val textHorizontalMargin = (textRect.width() * 0.045801528f).toInt()
        val widthText = textRect.width().toInt() - (textHorizontalMargin * 2)

        val staticLayout =
            StaticLayout.Builder.obtain(highlightText, 0, highlightText.length, textPaint, widthText)
                .setLineSpacing(0f, 1f)
                .setIncludePad(false)
                .build()

        // textPaint centers each line on the x where the layout starts it, so adding half the
        // layout width moves the lines to the middle of the padded area. textY centers the whole
        // text block vertically in the box.
        val textX = textRect.left + (staticLayout.width / 2) + textHorizontalMargin
        val textY = textRect.centerY() - (staticLayout.height / 2)

        canvas.save()
        canvas.translate(textX, textY)
        staticLayout.draw(canvas)
        canvas.restore()

        // Drawn after the bubble so DST_OUT erases the dim layer inside the circle. The arrow is
        // drawn later, but its tip stays clear of the circle, so nothing of it is erased.
        canvas.drawCircle(circleCenterX!!, circleCenterY!!, circleRadius!!, clearPaint)

        // Rounds the triangle's corners with a 10 radius when its path is filled.
        textBackgroundPaint.pathEffect = CornerPathEffect(pathCornerRadius)
        trianglePath.reset()

        trianglePath.moveTo(arrowStartX!!, arrowStartY!!)
        trianglePath.lineTo(arrowPeakX!!, arrowPeakY!!)
        trianglePath.lineTo(arrowEndX!!, arrowEndY!!)
        trianglePath.close()

        canvas.drawPath(trianglePath, textBackgroundPaint)
    }
}
