package analytics

import analytics2.AnalyticsHolder
import android.os.Bundle

/** Logs an event with its parameters through the app's analytics. */
object Analytics {
    fun logEvent(name: String, vararg params: Pair<String, Any?>) {
        val bundle = Bundle()
        params.forEach { (key, value) -> bundle.putString(key, value?.toString()) }
        AnalyticsHolder.firebaseAnalytics?.logEvent(name, bundle)
    }

    fun trackShowAds() = logEvent("show_ads")
}
