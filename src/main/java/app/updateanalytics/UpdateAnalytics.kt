package app.updateanalytics

/** The in-app update's analytics under the name the splash's remote config sync uses. */
typealias UpdateAnalytics = updateanalytics.UpdateAnalytics
