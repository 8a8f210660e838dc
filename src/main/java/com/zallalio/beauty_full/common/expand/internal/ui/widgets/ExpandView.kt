package com.zallalio.beauty_full.common.expand.internal.ui.widgets

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

/**
 * The expand (outpainting) canvas. [imageFrame] is the area of the chosen ratio that the result
 * will fill; the photo is drawn inside it through [imageMatrix], which the pinch listener
 * (app.image.ScaleListener) scales between [minScale] and [maxScale] around the frame centre. The
 * four side scales tell how much empty frame lies beyond the photo on each side, as a share of the
 * photo's width (left/right) or height (top/bottom); they are what the expand request sends.
 */
class ExpandView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : View(context, attrs) {

    val imageMatrix = Matrix()
    val imageFrame = RectF()
    var maxScale = 3f
    var minScale = 0.2f

    private var bitmap: Bitmap? = null
    private var frameRatio = 1f
    private var onReportIconClick: (() -> Any?)? = null
    private val framePaint = Paint().apply { color = Color.LTGRAY }

    fun setImageBitmap(image: Bitmap?) {
        bitmap = image
        fitImage()
    }

    /** Sets the frame's width/height ratio, for example 16f / 9f. */
    fun setFrameRatio(ratio: Float) {
        frameRatio = ratio
        fitImage()
    }

    fun setOnReportIconClick(listener: () -> Any?) {
        onReportIconClick = listener
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        fitImage()
    }

    // The frame is the largest rect of the ratio centred in the view (ratio 0, "original", is the
    // photo's own ratio); the photo starts fitted inside it, centred.
    private fun fitImage() {
        if (width == 0 || height == 0) return
        val frameRatio = if (frameRatio > 0f) frameRatio else bitmap?.let { it.width.toFloat() / it.height } ?: 1f
        val frameWidth = minOf(width.toFloat(), height * frameRatio)
        val frameHeight = frameWidth / frameRatio
        imageFrame.set(
            (width - frameWidth) / 2, (height - frameHeight) / 2,
            (width + frameWidth) / 2, (height + frameHeight) / 2
        )
        val image = bitmap ?: return
        imageMatrix.setRectToRect(
            RectF(0f, 0f, image.width.toFloat(), image.height.toFloat()),
            imageFrame,
            Matrix.ScaleToFit.CENTER
        )
        invalidate()
    }

    private fun imageRect(): RectF? {
        val image = bitmap ?: return null
        return RectF(0f, 0f, image.width.toFloat(), image.height.toFloat()).also { imageMatrix.mapRect(it) }
    }

    fun getLeftScale(): Float = imageRect()?.let { ((it.left - imageFrame.left) / it.width()).coerceAtLeast(0f) } ?: 0f

    fun getRightScale(): Float = imageRect()?.let { ((imageFrame.right - it.right) / it.width()).coerceAtLeast(0f) } ?: 0f

    fun getTopScale(): Float = imageRect()?.let { ((it.top - imageFrame.top) / it.height()).coerceAtLeast(0f) } ?: 0f

    fun getBottomScale(): Float = imageRect()?.let { ((imageFrame.bottom - it.bottom) / it.height()).coerceAtLeast(0f) } ?: 0f

    override fun performClick(): Boolean {
        onReportIconClick?.invoke()
        return super.performClick()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.drawRect(imageFrame, framePaint)
        bitmap?.let { canvas.drawBitmap(it, imageMatrix, null) }
    }

    companion object {
        /** The horizontal scale the matrix applies (its MSCALE_X value). */
        @JvmStatic
        fun getMatrixScale(matrix: Matrix): Float {
            val values = FloatArray(9)
            matrix.getValues(values)
            return values[Matrix.MSCALE_X]
        }
    }
}
