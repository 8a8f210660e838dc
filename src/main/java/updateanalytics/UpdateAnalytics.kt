package updateanalytics

import com.google.firebase.analytics.FirebaseAnalytics

/** The in-app update's analytics; set once with the update manager. */
object UpdateAnalytics {
    @JvmField
    var firebaseAnalytics: FirebaseAnalytics? = null
}
