package app.ui.content

import android.app.Activity
import android.app.AlertDialog

/** A question on a screen before a reward ad (the feature hub's download): its texts and buttons come from [callback]. */
class ContentDialog(activity: Activity, callback: ContentCallback) : AlertDialog(activity) {
    init {
        val content = callback.content
        setTitle(content.title)
        setMessage(activity.getString(content.message))
        setButton(BUTTON_POSITIVE, activity.getString(content.positiveText)) { _, _ -> callback.onWatchAd() }
        setButton(BUTTON_NEGATIVE, activity.getString(content.negativeText)) { _, _ -> callback.onCancel() }
    }
}
