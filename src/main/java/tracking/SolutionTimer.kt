package tracking

/** Marks when the user starts waiting for a solution (e.g. "generate_result_time_to_solution"). */
class SolutionTimer {
    private val startTimes = HashMap<String, Long>()

    fun start(key: String) {
        startTimes[key] = System.currentTimeMillis()
    }

    companion object {
        private val instance = SolutionTimer()

        @JvmStatic
        fun getInstance(): SolutionTimer = instance
    }
}
