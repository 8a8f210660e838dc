package app.analytics4

/** This package's name for [app.analytics2.AnalyticsLogger]. */
typealias AnalyticsLogger = app.analytics2.AnalyticsLogger
