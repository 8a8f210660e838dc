/*
 * Wraps the given pairs in one EventData and sends it to each sink in the provider's storage list.
 */
package app.analytics3

import eventsink.Sink

object AnalyticsLogger {
    val tracker = EventTimer.provider.getInstance()

    fun track(vararg params: Pair<String, Any?>) {
        @Suppress("UNCHECKED_CAST")
        (tracker.storage as ArrayList<Sink>).forEach { sink ->
            sink.send(
                EventData(params.toMap())
            )
        }
    }
}
