/*
 * Handles sink events by setting the value "ConsoleAnalyticsPlugin" in a thread-local held by each
 * logger in CacheLogger.loggers, so it applies only to the calling thread.
 */
package analytics.sink

import analytics.sink.event.SinkEvent
import androidx.lifecycle.c_2
import logging.CacheLogger

class ConsoleAnalyticsListener : AnalyticsSink {
    override fun onEvent(event: SinkEvent) {
        // Tag every registered logger before logging.
        for (logger in CacheLogger.loggers) {
            (logger.b as ThreadLocal<String>).set("ConsoleAnalyticsPlugin")
        }
        event.toString()
        c_2.j()
    }
}
