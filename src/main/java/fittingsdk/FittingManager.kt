package fittingsdk

import tracking.AnalyticsEvents

/** The fitting module's analytics entry: its event logger is the app's analytics events. */
object FittingManager {
    fun getEventLogger(): AnalyticsEvents = AnalyticsEvents
}
