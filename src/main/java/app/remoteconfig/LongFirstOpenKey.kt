package app.remoteconfig

import remoteconfig.FeatureFlag

/**
 * A first-open Remote Config number key (such as native_exit_button_delay); `delay` is set on the
 * shared instance and is the default that RemoteConfigPrefs stores when the remote read fails.
 */
open class LongFirstOpenKey(key: String?, priority: Int) : FeatureFlag(key.orEmpty(), priority) {
    var delay: Long = 0L

    val defaultValue: Long
        get() = delay
}
