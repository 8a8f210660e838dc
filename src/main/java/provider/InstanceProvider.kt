package provider

import app.analytics3.EventTimer

/** Supplies the shared start-time EventTimer (kind 21), creating it on first use. */
class InstanceProvider(val kind: Int) : () -> EventTimer {
    override fun invoke(): EventTimer = EventTimer.getInstance()
}
