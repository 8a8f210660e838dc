package actions

import nav.NavOptionsBuilder

/** Navigation options by kind. Kind 1 (the paywall's move to "thankyou"): the screen is not stacked twice. */
class OptionsLambda(val kind: Int) : (NavOptionsBuilder) -> Unit {
    override fun invoke(builder: NavOptionsBuilder) {
        if (kind == 1) builder.launchSingleTop = true
    }
}
