package metrics

/** The generate event's logger under the name the expand screen calls it by: app.analytics3.AnalyticsLogger. */
typealias EventLogger = app.analytics3.AnalyticsLogger
