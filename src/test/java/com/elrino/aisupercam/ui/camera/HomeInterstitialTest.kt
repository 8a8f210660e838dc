package com.elrino.aisupercam.ui.camera

import ads4.InterstitialAds
import android.content.Intent
import android.graphics.Bitmap
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import app.state.AppState
import com.zallalio.beauty_full.internal.ui.activity.all_feature.AllFeatureActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.time.Duration

/**
 * The home screen's interstitial between a taken photo and the screen it opens (campreview),
 * through the hook the camera screen sets: the first photo goes on at once and loads the ad; the
 * next shows it (loading dialog first) and, once it is dismissed, loads the next ad and hands the photo
 * on to the feature hub.
 */
@RunWith(RobolectricTestRunner::class)
class HomeInterstitialTest {

    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

    @Test
    fun takenPhotoShowsTheLoadedInterstitialThenGoesOn() {
        // Created only: opening the camera (onStart) is not served here.
        val home = Robolectric.buildActivity(CameraActivity::class.java).create().get()
        (ProcessLifecycleOwner.get().lifecycle as LifecycleRegistry).currentState = Lifecycle.State.RESUMED
        InterstitialAds.interstitialAd = null
        AppState.onOpenWhenTakePhoto("none", "all")
        idle()
        assertNotNull(InterstitialAds.interstitialAd?.interstitial)

        // A taken photo: after the ad it is handed on to the feature hub.
        AppState.sPathPhoto = File(RuntimeEnvironment.getApplication().cacheDir, "photo.jpg").apply {
            outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        }.path
        val shown = InterstitialAds.interstitialAd!!
        AppState.onOpenWhenTakePhoto("none", "all")
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        idle()
        // Shown and dismissed: the ad is used up, and the next one is loaded for the next photo.
        assertNull(shown.interstitial)
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
        assertNotSame(shown, InterstitialAds.interstitialAd)
        assertNotNull(InterstitialAds.interstitialAd?.interstitial)
        var next: Intent? = null
        repeat(10) { if (next == null) { idle(); next = shadowOf(home).nextStartedActivity } }
        assertEquals(AllFeatureActivity::class.java.name, next!!.component!!.className)
        assertTrue(home.isFinishing)
    }
}
