package analytics

/**
 * An analytics event: its name and parameters (a null value is sent as its key by the Firebase
 * loggers). The tree's loggers and listeners name it also analytics.event.AnalyticsEvent,
 * analytics.sink.event.SinkEvent and app.analytics.model.AnalyticsEvent.
 */
data class AnalyticsEvent(val name: String, val params: Map<String, Any?>)
