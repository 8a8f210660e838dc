/*
 * Takes one picture through home's shutter, with the CameraDevice shadow supplying a 64 by 48 PNG.
 * The camera and notification permissions are granted before CameraActivity is set up. The test
 * then clicks the capture button and drives the main looper until a started activity appears or
 * ten seconds pass. The started screen must be AllFeatureActivity, and AppState.sPathPhoto must
 * name a file prefixed captured_photo_camera_ with the same 64 by 48 size.
 */
package com.elrino.aisupercam.ui.camera

import android.Manifest
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Looper
import android.view.View
import app.state.AppState
import com.elrino.aisupercam.R
import com.zallalio.beauty_full.internal.ui.activity.all_feature.AllFeatureActivity
import host.CameraDevice
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File
import java.time.Duration

/** Home's shutter: the camera's picture (the camera device stand-in) is saved and handed on to the feature hub. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [CameraDevice::class])
class ShutterTest {
    @Test
    fun theShutterHandsTheTakenPictureToTheFeatureHub() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.POST_NOTIFICATIONS)
        CameraDevice.photo = File(app.cacheDir, "seen.png").apply {
            outputStream().use { Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        // setup() runs create, start and resume, so the screen is live before the click.
        val home = Robolectric.buildActivity(CameraActivity::class.java).setup().get()

        home.findViewById<View>(R.id.img_capture_filter).performClick()
        var next: Intent? = null
        val end = System.currentTimeMillis() + 10_000
        // Each pass advances the main looper by 200 ms and sleeps 20 ms of real time, for work the
        // looper does not drive. After ten seconds without a start, next stays null and next!!
        // fails.
        while (next == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            Thread.sleep(20)
            next = shadowOf(home).nextStartedActivity
        }

        assertEquals(AllFeatureActivity::class.java.name, next!!.component!!.className)
        // the picture the camera saved in the cache, as taken
        val taken = File(AppState.sPathPhoto)
        assertTrue(taken.name.startsWith("captured_photo_camera_"))
        // Only the size is read; no pixels are decoded.
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(taken.path, bounds)
        assertEquals(64 to 48, bounds.outWidth to bounds.outHeight)
    }
}
