package provider

import app.analytics3.EventTimer

/** Supplies the shared start-time EventTimer (kind 21), creating it on first use. */
class InstanceProvider(val kind: Int) : () -> EventTimer {
    override fun invoke(): EventTimer = EventTimer.getInstance()

    /** The timer that keeps the list of sinks, as app.analytics3.AnalyticsLogger reads it (holder.TimerHolder 22). */
    fun getInstance(): EventTimer = holder.TimerHolder(22).invoke()
}
