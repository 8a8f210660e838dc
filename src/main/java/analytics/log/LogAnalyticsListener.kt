/*
 * Writes each received analytics event to the debug log under the "Analytics" tag.
 */
package analytics.log

import analytics.AnalyticsEvent
import android.util.Log

class LogAnalyticsListener : AnalyticsListener {
    override fun onEvent(event: AnalyticsEvent) {
        Log.d("Analytics", "Received analytics event: $event")
    }
}
