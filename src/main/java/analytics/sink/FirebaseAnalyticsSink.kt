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

        // Unlike the log listener, this passes the event's own name instead of a fixed string.
        firebaseAnalytics.logEvent(event.name, bundle)
    }
}
