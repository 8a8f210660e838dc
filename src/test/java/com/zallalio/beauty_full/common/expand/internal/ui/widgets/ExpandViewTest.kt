/*
 * Checks ExpandView's side scales: the empty space beyond the photo on each side, in units of the
 * photo's displayed size. A 100 x 100 bitmap in a 400 x 200 view with frame ratio 2 fills 200 x
 * 200 in the middle, leaving 100 on each side: 100 / 200 = 0.5 left and right, and 0 above and
 * below.
 */
package com.zallalio.beauty_full.common.expand.internal.ui.widgets

import android.graphics.Bitmap
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The side scales the expand request sends: the empty frame beyond the photo, per photo size. */
@RunWith(RobolectricTestRunner::class)
class ExpandViewTest {
    private fun canvas(): ExpandView = ExpandView(RuntimeEnvironment.getApplication()).apply {
        setFrameRatio(2f)
        setImageBitmap(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888))
        layout(0, 0, 400, 200)
    }

    @Test
    fun aSquarePhotoInAWideFrameIsExpandedOnTheSidesOnly() {
        val view = canvas()
        assertEquals(0.5f, view.getLeftScale(), 0.001f)
        assertEquals(0.5f, view.getRightScale(), 0.001f)
        assertEquals(0f, view.getTopScale(), 0.001f)
        assertEquals(0f, view.getBottomScale(), 0.001f)
    }

    @Test
    fun shrinkingThePhotoAroundTheFrameCentreWidensEverySide() {
        val view = canvas()
        view.imageMatrix.postScale(0.5f, 0.5f, view.imageFrame.centerX(), view.imageFrame.centerY())
        // Halving the scale of 2 gives 1, so the photo shows at 100 x 100: (400 - 100) / 2 / 100 =
        // 1.5 on each side, and (200 - 100) / 2 / 100 = 0.5 above and below.
        assertEquals(1f, ExpandView.getMatrixScale(view.imageMatrix), 0.001f)
        assertEquals(1.5f, view.getLeftScale(), 0.001f)
        assertEquals(1.5f, view.getRightScale(), 0.001f)
        assertEquals(0.5f, view.getTopScale(), 0.001f)
        assertEquals(0.5f, view.getBottomScale(), 0.001f)
    }
}
