/*
 * Draws a text button that switches between two styles, each with its own label, text color,
 * background color, padding and corner radius. The constructor reads both styles from XML
 * attributes with fallbacks and then applies the first. setFirstState swaps text, color and
 * padding and sets the flag that onDraw reads to paint a rounded background under the text.
 */
package com.velririo.tutorial.vsltemplate4

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import styleable.StyleableAttrs

class VslOnboardingNextButton(context: Context, attrs: AttributeSet?)
    : AppCompatTextView(context, attrs, 0) {

    /**
     * Changed only by setFirstState; onDraw picks the background color and radius from it.
     */
    private var firstState = true
    private val backgroundPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.FILL }

    private val firstText: String
    private val firstTextColor: Int
    private val firstBackgroundColor: Int
    private val firstPaddingVertical: Int
    private val firstPaddingHorizontal: Int
    private val firstCornerRadius: Float

    private val secondText: String
    private val secondTextColor: Int
    private val secondBackgroundColor: Int
    private val secondPaddingVertical: Int
    private val secondPaddingHorizontal: Int
    private val secondCornerRadius: Float

    init {
        // Indices are positions within StyleableAttrs.nextButton, and each getter returns its
        // fallback when that attribute is absent. recycle sits in finally so the TypedArray is
        // released even if a read throws.
        context.theme.obtainStyledAttributes(attrs, StyleableAttrs.nextButton, 0, 0).apply {
            try {
                // STATE 1
                firstText = getString(3) ?: context.getString(R.string.vsm_tutorial4_next)
                firstTextColor = getColor(
                    4,
                    resources.getColor(R.color.secondary_tutorial4, null)
                )
                // With a default of 0, a transparent color, the first state paints no visible
                // background unless this attribute is set.
                firstBackgroundColor = getColor(0, 0)
                firstPaddingVertical = getDimensionPixelSize(5, dpToPx(8))
                firstPaddingHorizontal = getDimensionPixelSize(2, dpToPx(12))
                firstCornerRadius = getDimension(1, dpToPx(20).toFloat())

                // STATE 2
                secondText = getString(9) ?: context.getString(R.string.vsm_tutorial4_start)
                secondTextColor = getColor(
                    10,
                    resources.getColor(R.color.vsl_tutorial4_text_btn, null)
                )
                secondBackgroundColor = getColor(
                    6,
                    resources.getColor(R.color.primary_tutorial4, null)
                )
                secondPaddingVertical = getDimensionPixelSize(11, dpToPx(8))
                secondPaddingHorizontal = getDimensionPixelSize(8, dpToPx(12))
                secondCornerRadius = getDimension(7, dpToPx(20).toFloat())
            } finally {
                recycle()
            }
        }

        // Runs after every field is read, so the view starts with the first state's text, color
        // and padding.
        setFirstState(true)
    }

    /**
     * Truncates rather than rounds: at density 2.625, 8dp gives 21 and 12dp gives 31.5, stored as
     * 31.
     */
    fun dpToPx(dp: Int) = (dp * resources.displayMetrics.density).toInt()

    override fun onDraw(canvas: Canvas) {
        // 1. Chỉ cần set màu và vẽ hình nền
        backgroundPaint.color = if (firstState) firstBackgroundColor else secondBackgroundColor
        // The same radius serves both corner axes, giving circular corners.
        val currentRadius = if (firstState) firstCornerRadius else secondCornerRadius

        canvas.drawRoundRect(
            0f,
            0f,
            width.toFloat(),
            height.toFloat(),
            currentRadius,
            currentRadius,
            backgroundPaint
        )

        // Calling super after the rectangle keeps the text drawn on top of the background.
        super.onDraw(canvas)
    }

    fun setFirstState(state: Boolean) {
        firstState = state
        text = if (state) firstText else secondText
        setTextColor(if (state) firstTextColor else secondTextColor)

        if (state) {
            setPadding(
                firstPaddingHorizontal,
                firstPaddingVertical,
                firstPaddingHorizontal,
                firstPaddingVertical
            )
        } else {
            setPadding(
                secondPaddingHorizontal,
                secondPaddingVertical,
                secondPaddingHorizontal,
                secondPaddingVertical
            )
        }

        // 3. Kích hoạt cả Layout mới (vì kích thước chữ/padding thay đổi) và Vẽ lại hình nền
        requestLayout()
        invalidate()
    }
}
