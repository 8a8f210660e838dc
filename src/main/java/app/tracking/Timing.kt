package app.tracking

/** The generate event's logger under the name the template generation calls it by: app.analytics3.AnalyticsLogger. */
typealias Timing = app.analytics3.AnalyticsLogger
