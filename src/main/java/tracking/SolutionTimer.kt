package tracking

/** Marks when the user starts waiting for a solution (e.g. "generate_result_time_to_solution"). */
class SolutionTimer {
    private val startTimes = HashMap<String, Long>()

    fun start(key: String) {
        startTimes[key] = System.currentTimeMillis()
    }

    /** Milliseconds since [key] was started; 0 if it never was. */
    fun elapsed(key: String): Long = startTimes[key]?.let { System.currentTimeMillis() - it } ?: 0L
    fun timeSince(key: String): Long = elapsed(key)

    companion object {
        private val instance = SolutionTimer()

        @JvmStatic
        fun getInstance(): SolutionTimer = instance
    }
}
