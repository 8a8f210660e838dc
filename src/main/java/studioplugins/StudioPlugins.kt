package studioplugins

import com.google.firebase.analytics.FirebaseAnalytics
import tracking.FirebaseTrackerPlugin
import tracking.LogTrackerPlugin

/** The studio tracker's Firebase Analytics destination. */
class StudioFirebasePlugin(analytics: FirebaseAnalytics) : FirebaseTrackerPlugin(analytics)

/** The studio tracker's log destination. */
class StudioLogPlugin : LogTrackerPlugin("StudioTracker")
