/*
 * Sends each call's status, delay and error text as one Firebase Analytics event with feature and
 * style fixed; nothing is logged while AnalyticsHolder holds no analytics instance.
 */
package app.restore

import analytics2.AnalyticsHolder
import android.os.Bundle

/** Logs each restore attempt as "generate_result" (feature "restore"). */
class RestoreEventTracker {
    fun trackRestoreResult(status: String, timeDelay: Long, errorMessage: String) {
        AnalyticsHolder.firebaseAnalytics?.logEvent("generate_result", Bundle().apply {
            putString("feature_name", "restore")
            putString("style", "restore")
            putString("status", status)
            putLong("time_delay", timeDelay)
            putString("error_message", errorMessage)
        })
    }
}
