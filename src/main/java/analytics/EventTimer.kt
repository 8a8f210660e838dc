package analytics

/**
 * Start times of timed events ("generate", "generate_result", ...) by name, in epoch ms, shared by
 * the feature screens: a screen records a start, the result logging reads the time since.
 * (app/analytics3/EventTimer.kt is the tree's partial copy; it stays out of the build for its
 * missing eventsink.Sink, holder.TimerHolder and provider.InstanceProvider.)
 */
class EventTimer private constructor() {
    val startTimes: MutableMap<String, Long> = java.util.concurrent.ConcurrentHashMap()

    /** Milliseconds since the recorded start of name, 0 when none was recorded. */
    fun elapsed(name: String): Long = startTimes[name]?.let { System.currentTimeMillis() - it } ?: 0L

    companion object {
        private val instance = EventTimer()

        @JvmStatic
        fun getInstance(): EventTimer = instance
    }
}
