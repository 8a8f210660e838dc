package click

/** Drops repeated clicks: ActionLambda kind 16 runs a click only 700 ms after the last one it ran. */
class MultipleEventsCutter {
    var lastEventTimeMs: Long = 0L

    /** Runs the click unless one ran less than 700 ms ago (app.modifier.ClickableComposed). */
    fun process(event: () -> Unit) {
        val now = android.os.SystemClock.elapsedRealtime()
        if (lastEventTimeMs != 0L && now - lastEventTimeMs < 700L) return
        lastEventTimeMs = now
        event()
    }
}
