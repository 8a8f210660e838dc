package com.elrino.aisupercam.ui.camera

import ads4.InterstitialAds
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import app.state.AppState
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/**
 * The home screen's interstitial between a taken photo and the screen it opens (campreview),
 * through the hook the camera screen sets: the first photo goes on at once and loads the ad; the
 * next shows it (loading dialog first) and, once it is dismissed, goes on and loads the next ad.
 */
@RunWith(RobolectricTestRunner::class)
class HomeInterstitialTest {

    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

    @Test
    fun takenPhotoShowsTheLoadedInterstitialThenGoesOn() {
        // Created only: opening the camera (onStart) is not served here.
        Robolectric.buildActivity(CameraActivity::class.java).create()
        (ProcessLifecycleOwner.get().lifecycle as LifecycleRegistry).currentState = Lifecycle.State.RESUMED
        InterstitialAds.interstitialAd = null
        AppState.onOpenWhenTakePhoto("none", "all")
        idle()
        assertNotNull(InterstitialAds.interstitialAd?.interstitial)

        // No photo path here: handing a photo on to the feature hub needs the camera's SDK module,
        // which the App does not set up yet; the ad's part ends with the preload of the next ad.
        AppState.sPathPhoto = null
        val shown = InterstitialAds.interstitialAd!!
        AppState.onOpenWhenTakePhoto("none", "all")
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        idle()
        // Shown and dismissed: the ad is used up, and the next one is loaded for the next photo.
        assertNull(shown.interstitial)
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
        assertNotSame(shown, InterstitialAds.interstitialAd)
        assertNotNull(InterstitialAds.interstitialAd?.interstitial)
    }
}
