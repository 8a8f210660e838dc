package ui

import android.app.Activity

/** Controls one screen; [close] finishes it. */
class ScreenController(private val activity: Activity) {
    fun close() {
        activity.finish()
    }
}
