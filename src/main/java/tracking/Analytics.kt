package tracking

/**
 * The feature-flow state the analytics events carry: the current feature, style, options picked
 * and screen, and when the feature started (epoch ms).
 */
object Analytics {
    private var feature: String = ""
    private var style: String = ""
    private var screen: String = ""
    val options: MutableList<String> = mutableListOf()

    @JvmField
    var startTime: Long = 0L

    fun setFeature(name: String) { feature = name }
    fun featureName(): String = feature
    fun setStyle(name: String) { style = name }
    fun styleName(): String = style
    fun setScreen(name: String) { screen = name }

    /** Clears the flow state before a new feature flow starts. */
    fun reset() {
        feature = ""
        style = ""
        screen = ""
        options.clear()
        startTime = 0L
    }

    /** Logs the back action of the current feature's screen. */
    fun trackBack() = AnalyticsEvents.logEvent("back", "feature_name" to feature, "screen" to screen)

    // The names other callers use (analytics.SwitchAction, GenerateResultLogger, BeautyFlowActions,
    // FeatureHelper, app.analytics3.ActionHandler).
    val sdkVersion: String = "1.3.2-alpha07"

    fun clear() = reset()

    fun getFeatureName(): String = feature

    fun getStyle(): String = style

    /** A feature flow starts: its name, and when it started. */
    fun startFeature(name: String) {
        feature = name
        startTime = System.currentTimeMillis()
    }

    /** Marks [name] as the current feature. */
    fun markFeature(name: String) {
        feature = name
    }

    fun clearFeature() {
        feature = ""
    }

    /** An option and style were picked on [screen]. */
    fun logSelection(option: String, style: String, screen: String) {
        options.add(option)
        this.style = style
        this.screen = screen
    }

    /** The flow is left: logs the exit of the current feature's screen. */
    fun markExit() = AnalyticsEvents.logEvent("exit", "feature_name" to feature, "screen" to screen)
}
