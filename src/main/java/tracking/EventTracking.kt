package tracking

/** The feature screens' event tracking: its logger is the app's analytics events. */
object EventTracking {
    val tracker: EventTracking get() = this
    val logger: AnalyticsEvents get() = AnalyticsEvents
}
