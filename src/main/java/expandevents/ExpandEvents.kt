package expandevents

/** Analytics events of the expand screen. */
object ExpandEvents {
    fun onBack() = analytics.Analytics.logEvent("back", "feature_name" to "outpainting")
}
