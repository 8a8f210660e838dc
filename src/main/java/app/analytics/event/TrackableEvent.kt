package app.analytics.event

/**
 * An analytics event: its name and the parameters logged with it (see ChooseOptionEvent).
 */
interface TrackableEvent {
    fun getName(): String

    fun toParams(): Map<String, Any?>
}
