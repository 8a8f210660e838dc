package editor

import analytics.FeatureHelper
import android.app.Activity
import java.lang.ref.WeakReference

/** Leaving an edit screen with back: the all-feature screen opens (and the screen finishes). */
object EditorActions {
    fun onExpandBack(imagePath: String?, activityRef: WeakReference<out Activity>) = leave(activityRef)

    fun onTemplateBack(template: Any?, activityRef: WeakReference<out Activity>) = leave(activityRef)

    private fun leave(activityRef: WeakReference<out Activity>) {
        val activity = activityRef.get() ?: return
        FeatureHelper.openAllFeatureFirst(null, WeakReference(activity))
        activity.finish()
    }
}
