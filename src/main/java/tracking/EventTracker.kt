package tracking

import analytics.EventTimer

/**
 * The start times of the enhance screen's timed events, kept in the shared analytics.EventTimer:
 * getEventLogger().log(name) records now as the start of name.
 */
class EventTracker private constructor() {
    val eventStartTimes: MutableMap<String, Long>
        get() = EventTimer.getInstance().startTimes

    fun getEventLogger(): EventTracker = this

    fun log(name: String) {
        eventStartTimes[name] = System.currentTimeMillis()
    }

    companion object {
        val value = EventTracker()

        fun getInstance(): EventTracker = value

        fun logEvent(params: Map<String, Any?>, name: String) = analytics.Analytics.logEvent(params, name)
    }
}
