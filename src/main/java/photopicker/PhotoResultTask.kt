package photopicker

import android.app.Activity
import android.content.Intent
import ads4.InterstitialAds
import analytics.AnalyticsTracker
import app.navigation.ActionLambda
import com.elrino.aisupercam.ui.pickphoto.PickPhotoActivity
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Hands the picked photo on: opened to change a photo, the path goes back as the result; otherwise
 * the next screen opens with it after the interstitial. [from] is "IMAGE_FROM_GALLERY" or
 * "IMAGE_FROM_SAMPLE".
 */
class PhotoResultTask(
    private val imagePath: String?,
    private val from: String,
    private val activity: PickPhotoActivity,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val source = when (from) {
            "IMAGE_FROM_SAMPLE" -> "demo"
            "IMAGE_FROM_GALLERY" -> "library"
            else -> "camera"
        }
        if (source != "camera") AnalyticsTracker.logEvent(hashMapOf("source" to source), "library_select")
        if (activity.intent.getBooleanExtra("KEY_FROM_CHANGE_PHOTO", false)) {
            val result = Intent()
            result.putExtra("KEY_BUNDLE_PATH_IMAGE_ORIGIN", imagePath)
            result.putExtra("KEY_BUNDLE_IMAGE_SOURCE", source)
            activity.setResult(Activity.RESULT_OK, result)
            InterstitialAds.showInterstitialThen(activity, false) { activity.finish() }
        } else {
            InterstitialAds.showInterstitialThen(activity, false) { ActionLambda(imagePath, 21, activity).invoke() }
            AnalyticsTracker.logEvent(hashMapOf("source" to "library"), "preview_view")
            activity.finish()
        }
    }
}
