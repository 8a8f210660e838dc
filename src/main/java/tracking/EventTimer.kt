package tracking

/** The shared timed-event clock (analytics.EventTimer) under the name the picker's next-screen step reads it by. */
object EventTimer {
    fun instance(): analytics.EventTimer = analytics.EventTimer.getInstance()
}
