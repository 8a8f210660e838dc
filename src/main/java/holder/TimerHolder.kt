package holder

import app.analytics3.EventTimer

/**
 * Supplies the shared EventTimer that keeps the list of sinks (kind 22), creating it on first use
 * with the Firebase Analytics sink in it.
 */
class TimerHolder(val kind: Int) : () -> EventTimer {
    override fun invoke(): EventTimer =
        EventTimer.timerInstance ?: synchronized(EventTimer) {
            EventTimer.timerInstance ?: EventTimer(0).also {
                @Suppress("UNCHECKED_CAST")
                (it.storage as MutableList<analytics.sink.AnalyticsSink>)
                    .add(analytics.sink.FirebaseAnalyticsSink(analytics2.AnalyticsHolder.getAnalytics()))
                EventTimer.timerInstance = it
            }
        }
}
