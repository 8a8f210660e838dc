package settings

import android.os.Build

/**
 * The host app's settings the fitting screen reads from Koin: where and how a result is reported
 * (the feedback address the app's feedback screen writes to).
 */
class AppSettings {
    val reportInfo = ReportInfo()

    class ReportInfo {
        fun reportAddress(): String = "support@feedback.example"

        fun subjectPrefix(): String = "Report"

        /** The device the report comes from. */
        fun extraInfo(): String = "Android ${Build.VERSION.RELEASE} (${Build.MANUFACTURER} ${Build.MODEL})"
    }
}
