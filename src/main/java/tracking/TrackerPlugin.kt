package tracking

import android.os.Bundle

/** A destination of a feature SDK tracker's events (Firebase Analytics or the log). */
interface TrackerPlugin {
    fun track(event: String, params: Bundle?)
}

/** A feature SDK's tracker: each event goes to every plugin added at set-up. */
open class Tracker {
    val plugins: MutableList<TrackerPlugin> = mutableListOf()

    fun track(event: String, params: Bundle? = null) {
        plugins.forEach { it.track(event, params) }
    }
}

/** Sends the events to Firebase Analytics. */
open class FirebaseTrackerPlugin(private val analytics: com.google.firebase.analytics.FirebaseAnalytics) : TrackerPlugin {
    override fun track(event: String, params: Bundle?) = analytics.logEvent(event, params)
}

/** Writes the events to the log under [tag]. */
open class LogTrackerPlugin(private val tag: String) : TrackerPlugin {
    override fun track(event: String, params: Bundle?) {
        android.util.Log.d(tag, "$event ${params ?: ""}")
    }
}
