package app.analytics2

import analytics.AnalyticsEvent
import androidx.core.os.bundleOf
import com.google.firebase.analytics.FirebaseAnalytics

class FirebaseAnalyticsLogger(
  private val firebaseAnalytics: FirebaseAnalytics,
) : AnalyticsLogger {
  /**
   * When two params share a key, bundleOf keeps the later pair.
   */
  override fun log(event: AnalyticsEvent) {
    // A parameter without a value is sent with its key as the value.
    val bundle = bundleOf(*event.params.map { it.key to (it.value ?: it.key) }.toList().toTypedArray())

    firebaseAnalytics.logEvent("generate", bundle)
  }
}
