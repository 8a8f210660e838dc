/*
 * Writes each received analytics event's string form to the debug log.
 */
package app.analytics4

import android.util.Log
import analytics.AnalyticsEvent

class LoggingAnalyticsLogger: AnalyticsLogger {
    override fun log(event: AnalyticsEvent) {
        Log.d("Analytics", "Received analytics event: $event")
    }
}
