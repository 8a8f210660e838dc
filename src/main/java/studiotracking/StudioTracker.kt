package studiotracking

import tracking.Tracker

/** The studio SDK's tracker, one per process; AppUtils.initSdkModules adds its plugins. */
class StudioTracker private constructor() : Tracker() {
    companion object {
        private val tracker by lazy { StudioTracker() }

        fun getInstance(): StudioTracker = tracker
    }
}
