package tracking

/** Logs a named event with its parameters through the app's analytics (analytics.Analytics). */
object AnalyticsEvents {
    fun logEvent(name: String, vararg params: Pair<String, Any?>) = analytics.Analytics.logEvent(name, *params)
}
