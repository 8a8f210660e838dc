package photoplugins

import com.google.firebase.analytics.FirebaseAnalytics
import tracking.FirebaseTrackerPlugin
import tracking.LogTrackerPlugin

/** The photo tracker's Firebase Analytics destination. */
class PhotoFirebasePlugin(analytics: FirebaseAnalytics) : FirebaseTrackerPlugin(analytics)

/** The photo tracker's log destination. */
class PhotoLogPlugin : LogTrackerPlugin("PhotoTracker")
