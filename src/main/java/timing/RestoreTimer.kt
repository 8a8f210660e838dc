package timing

import analytics.EventTimer

/**
 * The restore screen's view of the event start times that RestoreActivity.onStart records
 * (EventTimer.getInstance().startTimes): elapsed(name) is the time since name started, in ms.
 */
class RestoreTimer private constructor() {
    fun current(): RestoreTimer = this

    fun elapsed(eventName: String): Long {
        val start = EventTimer.getInstance().startTimes[eventName] ?: 0L
        return System.currentTimeMillis() - start
    }

    companion object {
        val instance = RestoreTimer()
    }
}
