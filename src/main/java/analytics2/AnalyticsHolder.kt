package analytics2

import com.google.firebase.Firebase
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.analytics

/** Shared [FirebaseAnalytics] instance. */
internal object AnalyticsHolder {

    private val lock = Any()

    @Volatile
    @get:JvmName("analyticsOrNull")
    var analytics: FirebaseAnalytics? = null

    /** The instance once created; screens log through it and skip their events before that. */
    val firebaseAnalytics: FirebaseAnalytics? get() = analytics

    /** Get or create [FirebaseAnalytics] instance. */
    fun getAnalytics(): FirebaseAnalytics =
        analytics ?: synchronized(lock) {
            // Checked again under the lock, so a caller that waited here reuses the instance the
            // first caller stored.
            analytics ?: Firebase.analytics
                .also { analytics = it }
        }
}
