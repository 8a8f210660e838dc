package templateevents

/** Analytics events of the beauty template screen. */
object TemplateEvents {
    fun onBack() = analytics.Analytics.logEvent("back", "feature_name" to "beauty_template")
}
