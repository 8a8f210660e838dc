/*
 * Sends events to an ActionRunnable logger only when the process-wide gpsEnabled flag is set and
 * the event name contains "gps".
 */
package app.analytics

import app.delegate.ActionRunnable
import android.content.Context
import android.os.Bundle
import mi.d_2

class GpsEventFilter(context: Context) {
    private val eventLogger: ActionRunnable = ActionRunnable(context, 5)

    fun filterEvent(bundle: Bundle, eventName: String) {
        if(gpsEnabled){
            // The match is case-sensitive, so "gps_fix" is logged but "GPS_fix" is dropped.
            if (eventName.contains("gps", ignoreCase = false)) {
                eventLogger.logEvent(bundle,eventName)
            }
        }
    }

    companion object {
        // true only for a small random sample (about 1 in 10,000) of processes
        @JvmField
        val gpsEnabled  = d_2.b.b() <= 0.0001

    }
}
