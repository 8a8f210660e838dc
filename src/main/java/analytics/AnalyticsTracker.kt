package analytics

import analytics.log.AnalyticsListener
import analytics.log.LogAnalyticsListener

/**
 * Sends the app's content events (name and parameters) to every listener of its event bus, and
 * holds the step start times (shared with ActionTimer).
 */
object AnalyticsTracker {
    val eventBus = EventBus()

    class EventBus {
        val eventListeners: MutableList<AnalyticsListener> = mutableListOf(LogAnalyticsListener())
    }

    fun trackContentEvent(params: Map<String, Any?>, name: String) {
        Analytics.logEvent(name, *params.map { it.key to it.value }.toTypedArray())
        val event = AnalyticsEvent(name, params)
        eventBus.eventListeners.forEach { it.onEvent(event) }
    }

    fun logEvent(params: Map<String, Any?>, name: String) = trackContentEvent(params, name)

    @JvmStatic
    fun getInstance(): ActionTimer = ActionTimer.getInstance()
}
