package protracking

import tracking.Tracker

/** The pro SDK's tracker, one per process; AppUtils.initSdkModules adds its plugins. */
class ProTracker private constructor() : Tracker() {
    companion object {
        private val tracker by lazy { ProTracker() }

        fun getInstance(): ProTracker = tracker
    }
}
