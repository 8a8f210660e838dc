/*
 * Runs after a photo is chosen: it shrinks the image off the main thread, logs analytics, and then
 * either returns the path to the caller or forwards it onward. Both paths go through an
 * interstitial ad step.
 */
package app.pickphoto

import android.app.Activity
import android.content.Intent
import android.util.Log
import com.elrino.aisupercam.ui.pickphoto.PickPhotoActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ads4.InterstitialAds
import tracking.EventTimer
import analytics.AnalyticsTracker
import app.navigation.ActionLambda

suspend fun PickPhotoActivity.openNextScreen(imagePath: String?, imageSourceType: String) {
    // A null imagePath stays null. The downscale runs on the IO dispatcher because it decodes and
    // writes files.
    val resultPath = imagePath?.let { withContext(Dispatchers.IO) { downscaleBitmap(it) } }
    // Only the sample and gallery sources log library_select. Any other string maps to "camera"
    // and logs nothing.
    val resolvedType = if (imageSourceType == "IMAGE_FROM_SAMPLE") "demo".also { AnalyticsTracker.logEvent(hashMapOf("source" to "demo"), "library_select") } else if (imageSourceType == "IMAGE_FROM_GALLERY") "library".also { AnalyticsTracker.logEvent(hashMapOf("source" to "library"), "library_select") } else "camera"
    // Downscale failures return the original path, so they still count as "success"; only a null
    // input gives "failed".
    val statusType = if (resultPath != null) "success" else "failed"
    // When started to change a photo, the path goes back through setResult and finish runs inside
    // the ad callback.
    if (intent.getBooleanExtra("KEY_FROM_CHANGE_PHOTO", false)) {
        Log.d("TAG", "openNextScreen: change photo")
        val result = Intent()
        result.putExtra("KEY_BUNDLE_PATH_IMAGE_ORIGIN", resultPath)
        result.putExtra("KEY_BUNDLE_IMAGE_SOURCE", resolvedType)
        setResult(Activity.RESULT_OK, result)
        InterstitialAds.getInstance().showInterstitialThen(this, false) { finish() }
    } else {
        if (showBeautyApp.value == true) {
            // With no recorded start time this falls back to 0, so time_to_action becomes the raw
            // current time in milliseconds.
            val startTime = EventTimer.instance().startTimes["choose_image"] ?: 0L
            AnalyticsTracker.logEvent(
                hashMapOf(
                    "source" to resolvedType,
                    "status" to statusType,
                    "time_to_action" to (System.currentTimeMillis() - startTime),
                    "screen" to "select_photo",
                    "feature_name" to "beautify_plus",
                    "sdk_version" to "1.2.0"
                ), "choose_image"
            )
        }
        // This branch calls finish() right after handing the action to the ad step, not from the
        // ad callback.
        InterstitialAds.getInstance().showInterstitialThen(this, false, ActionLambda(resultPath, 21, this))
        AnalyticsTracker.logEvent(hashMapOf("source" to "library"), "preview_view")
        finish()
    }
}
