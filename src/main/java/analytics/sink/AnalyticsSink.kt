package analytics.sink

/** The sink variant's name for [analytics.log.AnalyticsListener]. */
typealias AnalyticsSink = analytics.log.AnalyticsListener
