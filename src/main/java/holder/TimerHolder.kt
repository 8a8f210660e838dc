package holder

import app.analytics3.EventTimer

/** Supplies the shared EventTimer that keeps the list of sinks (kind 22), creating it on first use. */
class TimerHolder(val kind: Int) : () -> EventTimer {
    override fun invoke(): EventTimer =
        EventTimer.timerInstance ?: synchronized(EventTimer) {
            EventTimer.timerInstance ?: EventTimer(0).also { EventTimer.timerInstance = it }
        }
}
