/*
 * Draws a bitmap scaled to fit and centred in the view, with optional report and compare icons
 * pinned to the bottom corners of the drawn image, and turns touches on those icons into actions.
 * onDraw draws the result bitmap, falling back to the origin, unless showOrigin is set; it
 * computes the fitted rectangle and places the icons from it, storing their hit boxes in
 * reportIconBounds and compareIconBounds. onTouchEvent tests touches against those boxes, so an
 * icon can be hit only after a draw has run with it enabled. Holding the compare icon shows the
 * origin and hides the report icon until a release or cancel restores both.
 */
package com.elrino.art.internal.ui.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

open class FittingView(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    /**
     * When true, onDraw shows originBitmap even if resultBitmap is set; it is set for the length
     * of a compare press.
     */
    private var showOrigin = false
    private var originBitmap: Bitmap? = null
    private var resultBitmap: Bitmap? = null
    private val imageRect = RectF()

    private var enableReport = false
    private var enableCompare = false
    /**
     * When true, releasing the compare icon leaves the report icon at its dimmed 0.4 alpha instead
     * of restoring full opacity.
     */
    private var reportIconAlphaReduce = false
    private val reportIconSize = context.resources.getDimensionPixelSize(R.dimen._24dp).toFloat()
    private val compareIconSize = context.resources.getDimensionPixelSize(R.dimen._36dp).toFloat()
    private val reportIcon = context.getDrawable(R.drawable.ic_mark)
    private val compareIcon = context.getDrawable(R.drawable.ic_compare_image)
    /**
     * Hit boxes in view coordinates, refreshed on each draw of the matching icon and read by
     * onTouchEvent.
     */
    private val reportIconBounds = RectF()
    private val compareIconBounds = RectF()
    var onReportIconClick: (() -> Unit)? = null

    private var comparePressed = false
    /**
     * Holds enableReport as it was at ACTION_DOWN on the compare icon, so the release can restore
     * it.
     */
    private var reportEnabledBeforeCompare = false

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (showOrigin) {
            val origin = originBitmap ?: return
            val viewWidth = width.toFloat()
            val viewHeight = height.toFloat()

            val bitmapRatio = origin.width.toFloat() / origin.height.toFloat()
            val viewRatio = viewWidth / viewHeight

            // Fit-inside scaling: a view wider in aspect than the bitmap is limited by height,
            // otherwise by width. E.g. a 1000x500 view (ratio 2) with an 800x800 bitmap (ratio 1)
            // gives scale 500/800 = 0.625, a 500x500 image at left 250, top 0.
            val scale = if (viewRatio > bitmapRatio) {
                viewHeight / origin.height
            } else {
                viewWidth / origin.width
            }

            val scaledWidth = origin.width * scale
            val scaledHeight = origin.height * scale

            val left = (viewWidth - scaledWidth) / 2
            val top = (viewHeight - scaledHeight) / 2

            canvas.drawBitmap(origin, null, RectF(left, top, left + scaledWidth, top + scaledHeight), null)

            if (enableCompare) {
                drawCompareIcon(canvas, left, top, scaledWidth.toInt(), scaledHeight.toInt())
            }
            if (enableReport) {
                drawReportIcon(canvas, left, top, scaledHeight.toInt())
            }
        } else {
            // Falls back to the origin when no result is set; with neither bitmap nothing is
            // drawn.
            val bitmap = resultBitmap ?: originBitmap ?: return
            val viewWidth = width.toFloat()
            val viewHeight = height.toFloat()

            val bitmapRatio = bitmap.width.toFloat() / bitmap.height.toFloat()
            val viewRatio = viewWidth / viewHeight

            val scale = if (viewRatio > bitmapRatio) {
                viewHeight / bitmap.height
            } else {
                viewWidth / bitmap.width
            }

            val scaledWidth = bitmap.width * scale
            val scaledHeight = bitmap.height * scale

            val left = (viewWidth - scaledWidth) / 2
            val top = (viewHeight - scaledHeight) / 2

            canvas.drawBitmap(bitmap, null, RectF(left, top, left + scaledWidth, top + scaledHeight), null)
            if (enableReport) {
                drawReportIcon(canvas, left, top, scaledHeight.toInt())
            }
            if (enableCompare) {
                drawCompareIcon(canvas, left, top, scaledWidth.toInt(), scaledHeight.toInt())
            }
        }
    }

    private fun drawCompareIcon(canvas: Canvas, left: Float, top: Float, width: Int, height: Int) {
        compareIcon?.let { drawable ->
            val iconLeft = left + width - compareIconSize - 0
            val iconTop = top + height - compareIconSize - 0
            val iconRight = iconLeft + compareIconSize
            val iconBottom = iconTop + compareIconSize

            // The float bounds are kept for hit-testing, while the drawable gets them truncated to
            // ints.
            compareIconBounds.set(iconLeft, iconTop, iconRight, iconBottom)
            drawable.setBounds(
                iconLeft.toInt(),
                iconTop.toInt(),
                iconRight.toInt(),
                iconBottom.toInt()
            )
            drawable.draw(canvas)
        }
    }

    private fun drawReportIcon(canvas: Canvas, left: Float, top: Float, height: Int) {
        reportIcon?.let { drawable ->
            val iconLeft = left
            // Anchored to the bottom-left corner of the fitted image.
            val iconTop = top + height - reportIconSize
            val iconRight = iconLeft + reportIconSize
            val iconBottom = iconTop + reportIconSize

            reportIconBounds.set(iconLeft, iconTop, iconRight, iconBottom)
            drawable.setBounds(
                iconLeft.toInt(),
                iconTop.toInt(),
                iconRight.toInt(),
                iconBottom.toInt()
            )
            drawable.draw(canvas)
        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        originBitmap?.let { btm ->
            imageRect.left = width / 2f - btm.width / 2f
            imageRect.top = height / 2f - btm.height / 2f
            imageRect.right = width / 2f + btm.width / 2f
            imageRect.bottom = height / 2f + btm.height / 2f
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Once an origin is set, the measured size is overridden with the bitmap's pixel size,
        // whatever the measure specs allowed.
        originBitmap?.let {
            setMeasuredDimension(it.width, it.height)
        }
    }

    fun setBitmapOrigin(bmOrigin: Bitmap) {
        originBitmap = bmOrigin
        // requestLayout lets onMeasure resize the view to the new bitmap; invalidate redraws it.
        requestLayout()
        invalidate()
    }

    fun setBitmapResult(bmResult: Bitmap) {
        resultBitmap = bmResult
        requestLayout()
        invalidate()
    }

    fun setEnableCompare(enable: Boolean) {
        enableCompare = enable
        // Clearing the box stops the last drawn position from starting a compare press once the
        // icon is no longer drawn.
        if (!enable) compareIconBounds.setEmpty()
        invalidate()
    }

    fun setEnableReport(enable: Boolean) {
        enableReport = enable
        invalidate()
    }

    fun setIconReportAlpha(alpha: Float) {
        // Maps 0..1 to the drawable's 0..255 alpha; 0.4 becomes 102.
        reportIcon?.alpha = (alpha * 255).toInt()
        invalidate()
    }

    fun setReportIconAlphaReduce(reduce: Boolean) {
        // No redraw is requested, since the flag is read only when a compare press ends.
        reportIconAlphaReduce = reduce
    }

    fun setShowOrigin(show: Boolean) {
        showOrigin = show
        invalidate()
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Masking strips the pointer index bits so the action can be compared with the plain
        // constants.
        when (event.action and MotionEvent.ACTION_MASK) {
            MotionEvent.ACTION_DOWN -> {
                // Pressing the compare icon shows the original and hides the report icon until
                // ACTION_UP or ACTION_CANCEL.
                if (compareIconBounds.contains(event.x, event.y)) {
                    comparePressed = true
                    setIconReportAlpha(0.4f)
                    // Saved before enableReport is cleared, so the release restores the caller's
                    // setting rather than false.
                    reportEnabledBeforeCompare = enableReport
                    enableReport = false
                    setShowOrigin(true)
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // A cancel (a parent took the gesture) ends the compare press like a release, but
                // clicks nothing.
                val released = event.actionMasked == MotionEvent.ACTION_UP
                if (comparePressed) {
                    comparePressed = false
                    setShowOrigin(false)
                    if (!reportIconAlphaReduce) {
                        setIconReportAlpha(1f)
                    }
                    // Assigned directly; the invalidate from setShowOrigin above causes the redraw
                    // that picks this up.
                    enableReport = reportEnabledBeforeCompare
                } else if (released && reportIconBounds.contains(event.x, event.y)) {
                    onReportIconClick?.invoke()
                }
                // Every ACTION_UP reports a click through performClick, whether or not an icon was
                // hit.
                if (released) super.performClick()
            }
        }
        // Consuming every event, including touches outside the icons, keeps the rest of the
        // gesture coming to this view after ACTION_DOWN.
        return true
    }

    /**
     * Returns true whether or not a click listener ran.
     */
    override fun performClick(): Boolean {
        super.performClick()
        return true
    }
}
