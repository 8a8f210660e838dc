package launcher

import android.app.Activity
import android.content.Intent

/**
 * relaunch: starts the app again from its launcher activity in a fresh task and finishes the
 * caller. VslTemplate4OnboardingActivity calls it when the app start state (AppStartManager and its
 * config) is missing, e.g. after the process was restored straight into onboarding.
 */
object ViewBinder {
    fun relaunch(activity: Activity) {
        activity.packageManager.getLaunchIntentForPackage(activity.packageName)?.let {
            it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            activity.startActivity(it)
        }
        activity.finish()
    }
}
