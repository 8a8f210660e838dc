package app.tracking

import analytics.Analytics

/** Logs a generate event with its parameters (feature, SDK version, style, time to action). */
object Timing {
    fun track(vararg params: Pair<String, Any?>) = Analytics.logEvent("generate", *params)
}
