package events

import analytics.Analytics

/** Logs one analytics event with its parameters. */
object EventLogger {
    fun log(params: Map<String, Any?>, name: String) {
        Analytics.logEvent(name, *params.map { it.key to it.value }.toTypedArray())
    }
}
