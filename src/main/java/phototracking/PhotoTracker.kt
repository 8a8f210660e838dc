package phototracking

import tracking.Tracker

/** The photo SDK's tracker, one per process; AppUtils.initSdkModules adds its plugins. */
class PhotoTracker private constructor() : Tracker() {
    companion object {
        private val tracker by lazy { PhotoTracker() }

        fun getInstance(): PhotoTracker = tracker
    }
}
