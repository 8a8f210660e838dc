package app.beautifytemplate

import app.sdk.RewardProvider

/** The beauty template module's entry: initialized once the App has run its set-up (RewardProvider.init). */
object VslBeautifyTemplate {
    val isInitialized: Boolean get() = RewardProvider.uiConfig != null
}
