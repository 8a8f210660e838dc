package app.analytics2

import analytics.AnalyticsEvent

/** Where an analytics event is sent (Firebase Analytics or Logcat). */
interface AnalyticsLogger {
    fun log(event: AnalyticsEvent)
}
