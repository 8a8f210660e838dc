package analytics

import tracking.Analytics
import tracking.AnalyticsEvents

/*
 * The feature-flow steps the analytics callbacks of this package (FeatureHelper, SwitchAction,
 * GenerateResultLogger, BeautyFlowActions) take on tracking.Analytics, under the names they call.
 * A member of the same name on Analytics takes precedence.
 */

/** Forgets the flow: feature, style, screen, options and start time. */
fun Analytics.clear() {
    setFeature("")
    setStyle("")
    setScreen("")
    options.clear()
    startTime = 0L
}

fun Analytics.reset() = clear()

/** The flow is in [name] (e.g. "beautify", "hair"). */
fun Analytics.markFeature(name: String) = setFeature(name)

/** The flow enters [name] now. */
fun Analytics.startFeature(name: String) {
    setFeature(name)
    startTime = System.currentTimeMillis()
}

fun Analytics.clearFeature() = setFeature("")

/** The user leaves the feature: logs "back" with the feature and screen. */
fun Analytics.markExit() {
    AnalyticsEvents.logEvent("back", "feature_name" to featureName())
}

/** An option / style was picked on [screen]. */
fun Analytics.logSelection(option: String, style: String, screen: String) {
    AnalyticsEvents.logEvent(
        "style_view",
        "feature_name" to featureName(),
        "source" to screen,
        "option_name" to option,
        "style" to style,
    )
}

fun Analytics.getFeatureName(): String = featureName()

fun Analytics.getStyle(): String = styleName()
