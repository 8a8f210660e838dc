package adstate

import analytics.ActionTimer

/**
 * Holds the flow tracker whose steps ("choose_image", "choose_feature", ...) are timed: resetting a
 * step starts its time again (read through ActionTimer).
 */
object AdStateHolder {
    val tracker = Tracker()

    class Tracker {
        fun steps(): Steps = Steps

        object Steps {
            fun reset(step: String) = ActionTimer.getInstance().start(step)
        }
    }
}
