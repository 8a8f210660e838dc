package tracking

/** Logs a named event with its parameters through the app's analytics (analytics.Analytics). */
object AnalyticsEvents {
    fun logEvent(name: String, vararg params: Pair<String, Any?>) = analytics.Analytics.logEvent(name, *params)

    /** The same event path with the parameters as a map (app.analytics3.ActionHandler). */
    fun track(params: Map<String, Any?>, name: String) = logEvent(name, *params.toList().toTypedArray())

    fun log(name: String, vararg params: Pair<String, Any?>) = logEvent(name, *params)
}
