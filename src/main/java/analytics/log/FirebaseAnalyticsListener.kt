package analytics.log

import analytics.AnalyticsEvent
import bundles.BundleFactory
import com.google.firebase.analytics.FirebaseAnalytics

class FirebaseAnalyticsListener(private val firebaseAnalytics: FirebaseAnalytics) : AnalyticsListener {
    override fun onEvent(event: AnalyticsEvent) {
        // Missing values are replaced by their key.
        val bundle = BundleFactory.bundleOf(
            *event.params.map {
                it.key to (it.value ?: it.key)
            }.toList().toTypedArray()
        )

        // Passes event.name, like the sink variant.
        firebaseAnalytics.logEvent(event.name, bundle)
    }
}
