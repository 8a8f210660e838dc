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
}
