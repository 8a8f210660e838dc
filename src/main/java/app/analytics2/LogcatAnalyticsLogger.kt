/*
 * Writes each analytics event to Logcat at debug level under the "Analytics" tag.
 */
package app.analytics2

import analytics.AnalyticsEvent
import android.util.Log

class LogcatAnalyticsLogger : AnalyticsLogger {
  override fun log(event: AnalyticsEvent) {
    Log.d("Analytics", "Received analytics event: $event")
  }
}
