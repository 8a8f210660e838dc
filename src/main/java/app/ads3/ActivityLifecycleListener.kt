/*
 * Reacts to activity lifecycle events according to a mode fixed at construction. In mode 0 it
 * watches for the Google Mobile Ads full-screen activity (AdActivity) being destroyed and then
 * calls each listener held by AdmobTrackerDismissAdFullScreenManager. Any other mode forwards
 * activity pause and resume to Adjust, which the Adjust SDK uses for session tracking. All other
 * callbacks do nothing.
 */
package app.ads3

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.util.Log
import com.adjust.sdk.Adjust
import com.google.android.gms.ads.AdActivity
import util.CastHelper

/**
 * The mode is read on every callback, so one instance keeps a single behaviour: 0 reports
 * ad-screen dismissal, and any other value reports sessions to Adjust.
 */
class ActivityLifecycleListener(val mode: Int) : Application.ActivityLifecycleCallbacks {
    private fun handleCreated(activity: Activity, bundle: Bundle?) {}

    private fun handlePaused(activity: Activity) {}

    private fun handleSaveInstanceState(activity: Activity, bundle: Bundle?) {}

    private fun handleDestroyed(activity: Activity) {}

    private fun handleStopped(activity: Activity) {}

    override fun onActivityCreated(activity: Activity, bundle: Bundle?) {}

    override fun onActivityDestroyed(activity: Activity) {
        when (mode) {
            0 -> {
                // Ordinary app activities are ignored, so listeners run only when the ad SDK's own
                // full-screen activity goes away.
                if (activity is AdActivity) {
                    Log.d(
                        "AdmobTrackerDismissAdFullScreenManager",
                        "onActivityDestroyed:" + activity.javaClass.simpleName
                    )
                    // Each registered listener is told that the ad screen was destroyed.
                    for (iterator in AdmobTrackerDismissAdFullScreenManager.listeners) {
                        CastHelper.failCast(iterator)
                        // Each listener is invoked with no arguments, in list order.
                        iterator()
                    }
                }
            }

            else -> {}
        }
    }

    /**
     * Mode 0 ignores pauses, so Adjust hears about sessions only from a listener built with
     * another mode.
     */
    override fun onActivityPaused(activity: Activity) {
        when (mode) {
            0 -> {}
            else -> Adjust.onPause()
        }
    }

    override fun onActivityResumed(activity: Activity) {
        when (mode) {
            0 -> {}
            else -> Adjust.onResume()
        }
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityStarted(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {}
}
