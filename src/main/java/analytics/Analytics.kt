/*
 * Sends named events with string parameters to Firebase Analytics and keeps the feature-flow
 * values the screens share. The current feature and the flow start time live in tracking.Analytics
 * and are only forwarded. featureStartTime, finishTimestamp and the selection sets are held here.
 * Most helpers wrap logEvent with a feature_name parameter.
 */
package analytics

import analytics2.AnalyticsHolder
import android.os.Bundle

/** Logs an event with its parameters through the app's analytics. */
object Analytics {
    fun logEvent(name: String, vararg params: Pair<String, Any?>) {
        val bundle = Bundle()
        // Every value is sent as its toString text, so 3 becomes "3"; a null value goes in as
        // null.
        params.forEach { (key, value) -> bundle.putString(key, value?.toString()) }
        // With no analytics instance set, the event is dropped silently.
        AnalyticsHolder.firebaseAnalytics?.logEvent(name, bundle)
    }

    fun trackShowAds() = logEvent("show_ads")

    /**
     * Map form with the name last; entries keep the map's iteration order.
     */
    fun logEvent(params: Map<String, Any?>, name: String) = logEvent(name, *params.toList().toTypedArray())

    /** Start time (epoch ms) of the feature flow being measured. */
    var featureStartTime: Long = 0L
    /**
     * Backed by tracking.Analytics.startTime, so setting it here changes the value that clear and
     * startFeature use.
     */
    var startTime: Long
        get() = tracking.Analytics.startTime
        set(value) { tracking.Analytics.startTime = value }
    /** When the last feature flow finished (epoch ms). */
    var finishTimestamp: Long = 0L
    val tracker: Analytics get() = this
    /** The current feature is the one flow state that tracking.Analytics holds. */
    private val feature: String get() = tracking.Analytics.featureName()
    val sdkVersion: String = "1.3.2-alpha07"
    val selectedFeatures: MutableSet<String> = LinkedHashSet()
    val selectedOptions: MutableSet<String> = LinkedHashSet()
    val selectedStyles: MutableSet<String> = LinkedHashSet()

    fun featureName(): String = feature
    /**
     * Helpers without a featureName argument read the current feature at call time.
     */
    fun logClose() = logEvent("close", "feature_name" to feature)
    fun logApply() = logEvent("apply", "feature_name" to feature)

    fun setFeature(name: String) = tracking.Analytics.setFeature(name)
    fun logFeature(name: String) = logEvent("feature", "feature_name" to name)
    fun trackScreen(name: String) = logEvent("screen", "feature_name" to name)
    fun screen(name: String) = trackScreen(name)
    fun trackAction(style: String?, option: String?, featureName: String) =
        logEvent("action", "feature_name" to featureName, "style" to style, "option" to option)
    fun logStyle(style: String?, option: String?, featureName: String) = trackAction(style, option, featureName)
    fun trackPreview() = logEvent("preview", "feature_name" to feature)
    fun trackNavigation() = logEvent("navigation", "feature_name" to feature)
    fun trackScreenExit() = logEvent("screen_exit", "feature_name" to feature)
    fun trackResult(featureName: String) = logEvent("result", "feature_name" to featureName)
    fun trackFinish(featureName: String) = logEvent("finish", "feature_name" to featureName)
}
