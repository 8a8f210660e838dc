package ads

/**
 * Decides whether returning to the app may show the app-open ad: screens can be excluded from it
 * (disableResume) and let back in (enableResume); updateFlowDismissed records that the user closed
 * the in-app update flow without updating.
 */
class AppResumeManager private constructor() {
    private val disabledActivities = HashSet<Class<*>>()

    var updateFlowDismissed: Boolean = false

    /** Set when an ad was clicked during an app-open turn, so coming back from it shows no app-open ad. */
    var clickedOpenAd: Boolean = false

    fun enableResume(activityClass: Class<*>) {
        disabledActivities.remove(activityClass)
    }

    fun disableResume(activityClass: Class<*>) {
        disabledActivities.add(activityClass)
    }

    /** Other names of disableResume. */
    fun excludeActivity(activityClass: Class<*>) = disableResume(activityClass)

    fun register(activityClass: Class<*>) = disableResume(activityClass)

    /** Turns the app-open ad on return to the app off (false) or on again (true) for every screen. */
    fun setAdsEnabled(enabled: Boolean) {
        adsEnabled = enabled
    }

    var adsEnabled: Boolean = true
        private set

    fun isResumeEnabled(activityClass: Class<*>): Boolean = adsEnabled && activityClass !in disabledActivities

    companion object {
        private val instance = AppResumeManager()

        @JvmStatic
        fun getInstance(): AppResumeManager = instance

        @JvmStatic
        fun get(): AppResumeManager = instance
    }
}
