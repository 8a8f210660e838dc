package app.camera.style

import analytics.AnalyticsTracker
import com.elrino.aisupercam.ui.camera.CameraActivity

/** Logs each collected filter name together with the current category. */
class FilterNameCollector(val activity: CameraActivity) : suspend (String) -> Unit {

    override suspend fun invoke(filterName: String) {
        // A current category must be set. Each emission logs one camera_filter event.
        AnalyticsTracker.trackContentEvent(hashMapOf("filter_name" to filterName, "category" to activity.adHelper.styleFlow.value.currentCategory!!), "camera_filter")

    }
}
