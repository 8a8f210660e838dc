package app.tracking

import java.util.concurrent.ConcurrentHashMap

/** Named stopwatches: start(name) marks the moment, elapsed(name) gives the milliseconds since (0 if never started). */
class Tracker {
    private val starts = ConcurrentHashMap<String, Long>()

    fun start(name: String) {
        starts[name] = System.currentTimeMillis()
    }

    fun elapsed(name: String): Long = starts[name]?.let { System.currentTimeMillis() - it } ?: 0L

    companion object {
        val tracker = java.util.concurrent.atomic.AtomicReference(Tracker())
    }
}
