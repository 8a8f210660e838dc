/*
 * Handles two-argument callbacks from the camera screen, and invoke picks the path by kind. Kind 0
 * moves the zoom-list highlight to the picked ratio and sets the camera zoom from that ratio. Any
 * other kind shows an interstitial and then logs a preview event and an image-choice event. Both
 * paths share state through the activity, its zoom-list adapter and binding, and the ActionTimer
 * singleton.
 */
package app.camera.style

import ads4.InterstitialAds
import analytics.AnalyticsTracker
import com.elrino.aisupercam.ui.camera.CameraActivity
import model.ConsentState
import cameraui.ActivityCameraBinding as CameraBinding
import params.EventParams
import analytics.ActionTimer
import app.camera.style.CameraLazyProvider as CameraActionHandler

/**
 * Two-argument callbacks of the camera screen, selected by [kind]:
 * - 0: a zoom ratio was picked at the given position; the zoom list and the camera zoom follow it
 * - otherwise: (filter, category) shows the preview interstitial and logs the chosen photo
 */
class CameraCallbackHandler(private val activity: CameraActivity, private val kind: Int) : (Any, Any) -> Unit {

    private fun handleStateChange(item: Any, position: Any) {
        val ratio = item as ConsentState
        val index = position as Int

        val dialog = activity.settingsViewModel
        // The old position is saved before it is overwritten so both rows can be redrawn: the old
        // row loses its highlight and the new row gains it. Picking the row that is already
        // selected redraws it twice.
        val previous = dialog.selectedPosition
        dialog.selectedPosition = index
        dialog.notifyItemChanged(previous)
        dialog.notifyItemChanged(index)


        val cameraView = (activity.binding as CameraBinding).cameraView
        // Maps a ratio onto the camera zoom value: ratio 1 gives 0, ratio 2 gives 0.5 and ratio 3
        // gives 1.
        cameraView.zoom = (ratio.ratio - 1) / 2

    }
    private fun handleStateChange(filter: String, category: String) {

        InterstitialAds.showInterstitialThen(
            activity,
            InterstitialAds.settings.prefs.getBoolean("show_campreview_o_inter", true),
            { CameraActionHandler(activity, 3)() }
        )
        AnalyticsTracker.trackContentEvent(hashMapOf("source" to "camera"), "preview_view")
        val timer = ActionTimer.getInstance()
        val currentTimeMillis = System.currentTimeMillis()
        // If no start time was recorded under choose_image, 0 is passed as the start.
        val startTime = timer.startTimes["choose_image"]
        AnalyticsTracker.trackContentEvent(
            hashMapOf(
                "source" to "camera",
                "status" to "success",
                EventParams.durationParam("time_to_action", currentTimeMillis, startTime ?: 0L),
                "screen" to "select_photo",
                "feature_name" to "beautify_plus",
                "sdk_version" to "1.2.0"
            ),
            "choose_image"
        )

    }

    override fun invoke(first: Any, second: Any) { when (kind) {
        0 -> handleStateChange(first, second)
        else -> handleStateChange(first as String, second as String)
    }}
}
