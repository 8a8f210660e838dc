package editplugins

import com.google.firebase.analytics.FirebaseAnalytics
import tracking.FirebaseTrackerPlugin
import tracking.LogTrackerPlugin

/** The edit tracker's Firebase Analytics destination. */
class EditFirebasePlugin(analytics: FirebaseAnalytics) : FirebaseTrackerPlugin(analytics)

/** The edit tracker's log destination. */
class EditLogPlugin : LogTrackerPlugin("EditTracker")
