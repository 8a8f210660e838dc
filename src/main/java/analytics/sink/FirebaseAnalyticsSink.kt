package analytics.sink

import analytics.AnalyticsEvent as SinkEvent
import bundles.BundleFactory
import com.google.firebase.analytics.FirebaseAnalytics

class FirebaseAnalyticsSink(private val firebaseAnalytics: FirebaseAnalytics) : AnalyticsSink {
    override fun onEvent(event: SinkEvent) {
        // Missing values are replaced by their key.
        val bundle = BundleFactory.bundleOf(
            *event.params.map {
                it.key to (it.value ?: it.key)
            }.toList().toTypedArray()
        )

        // Passes the event's own name, like the log listener.
        firebaseAnalytics.logEvent(event.name, bundle)
    }
}
