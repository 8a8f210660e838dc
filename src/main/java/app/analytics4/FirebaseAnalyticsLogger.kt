/*
 * Forwards analytics events to Firebase, packing each event's parameters into a bundle.
 */
package app.analytics4

import analytics.AnalyticsEvent
import bundles.BundleFactory
import com.google.firebase.analytics.FirebaseAnalytics

class FirebaseAnalyticsLogger(
    val firebaseAnalytics: FirebaseAnalytics
) : AnalyticsLogger {

    override fun log(event: AnalyticsEvent) {
        // A null value is replaced by its own key, so option=null is sent as option="option".
        val bundle = event.params
            .mapValues { (key, value) -> value ?: key }
            .toList()
            .toTypedArray()
            .let { BundleFactory.bundleOf(*it) }
        firebaseAnalytics.logEvent("generate", bundle)
    }
}
