/*
 * Pinch listeners for three view types, each casting its view on every scale event, so attaching
 * one to a view of another type throws ClassCastException on the first pinch. One only checks the
 * type, one zooms an image matrix about its frame's centre within min and max limits, and one
 * moves a crop window to the rectangle spanned by the fingers. Each onScale returns true, telling
 * the detector the event was handled so its span baseline resets.
 */
package app.image

import android.graphics.Matrix
import android.graphics.RectF
import android.view.ScaleGestureDetector
import android.view.View
import androidx.camera.view.PreviewView
import com.canhub.cropper.CropOverlayView
import com.zallalio.beauty_full.common.expand.internal.ui.widgets.ExpandView

private typealias SimpleScaleListener = ScaleGestureDetector.SimpleOnScaleGestureListener

class ScaleListener2(
    private val view: View,
) : SimpleScaleListener() {
    override fun onScale(scaleGestureDetector: ScaleGestureDetector): Boolean {
        // Only the view type is checked; the gesture is consumed without zooming.
        view as PreviewView

        return true
    }
}

class ScaleListener(
    private val view: View,
) : SimpleScaleListener() {
    override fun onScale(detector: ScaleGestureDetector): Boolean {
        (view as ExpandView).let { expnadView ->
            var scale: Float = detector.scaleFactor
            // This is the relative change of this event: a factor of 1.3 gives 0.3. With a current
            // scale of 2.8 and maxScale 3, 2.8 + 0.3 reaches the limit, so scale becomes 1 and the
            // matrix is left unchanged.
            val previousScale: Float = scale - 1
            val matrix: Matrix = expnadView.imageMatrix
            val value = ExpandView.getMatrixScale(matrix)

            if (
                (previousScale > 0 && value + previousScale >= expnadView.maxScale) ||
                (previousScale < 0 && value <= expnadView.minScale)
            ) {
                scale = 1f
            }

            val rect: RectF = expnadView.imageFrame
            matrix.postScale(
                scale,
                scale,
                rect.left + (rect.width() / 2),
                rect.top + (rect.height() / 2)
            )

            expnadView.invalidate()
        }
        return true
    }
}

/**
 * Scale listener for the crop overlay. Resizes the crop window around the pinch focus
 * as long as the new window stays within the allowed bounds.
 */
class ScaleListener1(
    private val view: View,
) : SimpleScaleListener() {
    override fun onScale(detector: ScaleGestureDetector): Boolean {
        (view as CropOverlayView).let { overlayView ->
            val cropWindowRect: RectF = overlayView.g.c()

            val x: Float = detector.focusX
            val y: Float = detector.focusY
            val dY: Float = detector.currentSpanY / 2
            val dX: Float = detector.currentSpanX / 2
            // The window is centred on the focus and takes the finger spans as its size; a focus
            // of (300, 400) with spans of 200 x 100 gives left 200, top 350, right 400 and bottom
            // 450.
            val left = x - dX
            val top = y - dY
            val right = x + dX
            val bottom = y + dY

            val cropWindow = overlayView.g
            if (
                left < right &&
                top <= bottom &&
                left >= 0 &&
                right <= kotlin.ranges.b_2.b(cropWindow.e, cropWindow.i / cropWindow.k) &&
                top >= 0 &&
                bottom <= kotlin.ranges.b_2.b(cropWindow.f, cropWindow.j / cropWindow.l)
            ) {
                cropWindowRect.set(left, top, right, bottom)
                overlayView.g.e(cropWindowRect)

                overlayView.invalidate()
            }
        }

        return true
    }
}
