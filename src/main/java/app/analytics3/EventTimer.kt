package app.analytics3

import analytics.sink.AnalyticsSink as Sink
import holder.TimerHolder
import provider.InstanceProvider

// Type 1 keeps event start times; any other type keeps the list of sinks.
class EventTimer(type: Int) {
    val storage: Any = when (type) {
        1 -> LinkedHashMap<String, Long>()
        else -> ArrayList<Sink>()
    }

    fun elapsedSince(
        eventName: String
    ): Long {
        val now = System.currentTimeMillis()
        // An unrecorded name counts from 0, so the result is the current epoch time in
        // milliseconds. Throws ClassCastException on a timer whose type is not 1.
        val startTime = (storage as LinkedHashMap<*, *>).get(
            eventName
        ) as Long? ?: 0L
        return now - startTime
    }

    /** The start times by event name (type 1). */
    @Suppress("UNCHECKED_CAST")
    val startTimes: MutableMap<String, Long>
        get() = storage as MutableMap<String, Long>

    fun elapsed(eventName: String): Long = elapsedSince(eventName)

    companion object {
        @Volatile
        @JvmField
        var instance: EventTimer? = null

        @JvmField
        var timerInstance: EventTimer? = null

        /** The shared start-time timer (type 1), created on first use. */
        @JvmStatic
        fun getInstance(): EventTimer =
            instance ?: synchronized(this) { instance ?: EventTimer(1).also { instance = it } }

        var sInstance: EventTimer?
            get() = instance
            set(value) {
                instance = value
            }

        @JvmField
        val provider = InstanceProvider(21)

        @JvmField
        val timerHolder = TimerHolder(22)
    }
}
