package navigation

import android.app.Activity

/** Shares an image from a screen; bound by the host in Koin (ShareActivity resolves it). */
interface ShareNavigation {
    fun shareImageFromActivity(activity: Activity, path: String)
}
