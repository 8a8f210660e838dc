package app.config

import analytics.Analytics

/** Logs the outcome of each beauty template generation as a generate_result event. */
class SubFeatureManager {
    fun trackGenerate(status: String, error: String, durationTime: Long, durationTimeToSolution: Long, styleId: String) {
        Analytics.logEvent(
            "generate_result",
            "feature_name" to "beauty_template",
            "status" to status,
            "error" to error,
            "duration_time" to durationTime,
            "duration_time_to_solution" to durationTimeToSolution,
            "style_id" to styleId,
        )
    }
}
