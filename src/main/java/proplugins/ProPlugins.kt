package proplugins

import com.google.firebase.analytics.FirebaseAnalytics
import tracking.FirebaseTrackerPlugin
import tracking.LogTrackerPlugin

/** The pro tracker's Firebase Analytics destination. */
class ProFirebasePlugin(analytics: FirebaseAnalytics) : FirebaseTrackerPlugin(analytics)

/** The pro tracker's log destination. */
class ProLogPlugin : LogTrackerPlugin("ProTracker")
