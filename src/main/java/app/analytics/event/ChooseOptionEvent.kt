/*
 * Analytics event for a chosen option and the time taken to act, with a fixed name, a parameter
 * map and value equality over both fields.
 */
package app.analytics.event

class ChooseOptionEvent(
    val option: String,
    val timeToAction: Long
) : TrackableEvent {

    override fun getName(): String {
        return "choose_option"
    }

    override fun toParams(): Map<String, Any?> {
        return mapOf(
            "option" to option,
            "time_to_action" to timeToAction
        )
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ChooseOptionEvent) return false

        if (option != other.option) return false
        if (timeToAction != other.timeToAction) return false

        return true
    }

    /**
     * Gives 31*hash(option)+hash(timeToAction), consistent with equals; option "a" with 5 yields
     * 31*97+5 = 3012.
     */
    override fun hashCode(): Int {
        var result = option.hashCode()
        result = 31 * result + timeToAction.hashCode()
        return result
    }

    override fun toString(): String {
        return "ChooseOption(option=$option, timeToAction=$timeToAction)"
    }
}
