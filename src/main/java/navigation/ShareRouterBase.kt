package navigation

import android.app.Activity

/** The host's share route (app/beautify/wiring/ShareLauncher): opens the share screen on a result. */
interface ShareRouterBase {
    fun openShare(activity: Activity, resultPath: String?)
}
