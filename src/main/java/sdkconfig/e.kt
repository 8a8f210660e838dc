package sdkconfig

import analytics2.AnalyticsHolder
import android.os.Bundle

/** R8-merged lambda: the SDK's analytics callbacks with version (17) and with screen name (18). */
class e(private val kind: Int) : (String, Bundle?) -> Unit {
    override fun invoke(event: String, params: Bundle?) = AnalyticsHolder.getAnalytics().logEvent(event, params)
}
