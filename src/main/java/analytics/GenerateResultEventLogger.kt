/*
 * Logs a generate_result analytics event from seven untyped callback arguments, after first
 * storing the feature name in Analytics so the event reads it back through featureName(). The
 * option field comes from the shared options list joined with "|", not from the option argument,
 * so earlier selections such as ["curly", "wavy"] are reported as "curly|wavy". time_to_solution
 * is read from the named solution timer.
 */
package analytics

import callbacks.Callback7
import tracking.Analytics
import tracking.AnalyticsEvents
import tracking.AnalyticsSolutionTimer
import kotlin.Unit

class GenerateResultEventLogger : Callback7 {
    override fun invoke(
        p1: Any?,
        p2: Any?,
        p3: Any?,
        p4: Any?,
        p5: Any?,
        p6: Any?,
        p7: Any?,
    ): Any? {

        val featureName = p1 as String
        val sdkVersion = p2 as String
        val option = p3 as String
        val style = p4 as String
        val status = p5 as String
        val failReason = p6 as String
        val time = p7 as Long

        Analytics.setFeature(featureName)

        AnalyticsEvents.logEvent(
            "generate_result",
            "feature_name" to Analytics.featureName(),
            "sdk_version" to sdkVersion,
            "option" to Analytics.options.joinToString("|"),
            "style" to style,
            "status" to status,
            "failed_reason" to failReason,
            "time_to_action" to time,
            "time_to_solution" to AnalyticsSolutionTimer.instance.timers().elapsed("generate_result_time_to_solution")
        )

        return Unit

    }
}
