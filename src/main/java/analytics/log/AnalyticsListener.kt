package analytics.log

import analytics.AnalyticsEvent

/** A destination of analytics events (Firebase Analytics or the log). */
interface AnalyticsListener {
    fun onEvent(event: AnalyticsEvent)
}
