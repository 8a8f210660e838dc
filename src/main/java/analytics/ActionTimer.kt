package analytics

/** Times user actions by key: start marks the moment, elapsed answers the ms since (0 if unset). */
class ActionTimer {
    val startTimes = HashMap<String, Long>()

    fun start(key: String) {
        startTimes[key] = System.currentTimeMillis()
    }

    fun elapsed(key: String): Long = startTimes[key]?.let { System.currentTimeMillis() - it } ?: 0L

    companion object {
        private val instance = ActionTimer()

        @JvmStatic
        fun getInstance(): ActionTimer = instance
    }
}
