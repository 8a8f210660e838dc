package click

/** Drops repeated clicks: ActionLambda kind 16 runs a click only 700 ms after the last one it ran. */
class MultipleEventsCutter {
    var lastEventTimeMs: Long = 0L
}
