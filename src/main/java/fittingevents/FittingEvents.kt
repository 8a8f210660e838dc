package fittingevents

import analytics.Analytics
import app.analytics3.AnalyticsLogger
import tracking.Analytics as Tracking

/** The fitting screen's analytics: a style generation and the screen shown. */
object FittingEvents {
    fun logGenerate(option: String, style: String, feature: String) {
        AnalyticsLogger.track("feature_name" to feature, "option" to option, "style" to style)
    }

    fun logScreen(screen: String) {
        Tracking.setScreen(screen)
    }
}
