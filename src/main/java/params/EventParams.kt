package params

/** Builds analytics event parameters. */
object EventParams {
    /** The time in ms from [start] to [now] under [name]; 0 when no start was recorded. */
    fun durationParam(name: String, now: Long, start: Long): Pair<String, Any?> =
        name to (if (start == 0L) 0L else now - start)
}
