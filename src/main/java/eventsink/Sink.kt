package eventsink

/** A destination of the generate events app.analytics3.AnalyticsLogger sends: the analytics sink (analytics.sink.AnalyticsSink). */
typealias Sink = analytics.sink.AnalyticsSink
