package phototracking

import analytics2.AnalyticsHolder
import android.os.Bundle

/** R8-merged lambda: the photo SDK's analytics callbacks (kinds 1-3), logging an event. */
class b_2(private val kind: Int) : (String, Bundle?) -> Unit {
    override fun invoke(event: String, params: Bundle?) = AnalyticsHolder.getAnalytics().logEvent(event, params)
}
