package edittracking

import tracking.Tracker

/** The edit SDK's tracker, one per process; AppUtils.initSdkModules adds its plugins. */
class EditTracker private constructor() : Tracker() {
    companion object {
        private val tracker by lazy { EditTracker() }

        fun getInstance(): EditTracker = tracker
    }
}
