package ads

/**
 * Decides whether returning to the app may show the app-open ad: screens can be excluded from it
 * (disableResume) and let back in (enableResume); updateFlowDismissed records that the user closed
 * the in-app update flow without updating.
 */
class AppResumeManager private constructor() {
    private val disabledActivities = HashSet<Class<*>>()

    var updateFlowDismissed: Boolean = false

    fun enableResume(activityClass: Class<*>) {
        disabledActivities.remove(activityClass)
    }

    fun disableResume(activityClass: Class<*>) {
        disabledActivities.add(activityClass)
    }

    fun isResumeEnabled(activityClass: Class<*>): Boolean = activityClass !in disabledActivities

    companion object {
        private val instance = AppResumeManager()

        @JvmStatic
        fun getInstance(): AppResumeManager = instance
    }
}
