package app.util.trace

import android.content.Context
import crashreport.CrashlyticsWrapper

/**
 * What the ANR watchdog (com.ixlaro.easyanr.helpers.ANRStackTrace) is built from: the context it
 * opens screens with, the time in ms the main thread may stay in one method before it counts as
 * an ANR, and the crash reporter that gets each ANR (none by default).
 */
class ANRBuilder(val context: Context) {
    var timeOut: Long = 5000
    var crashlytics: CrashlyticsWrapper? = null
}
