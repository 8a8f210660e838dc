package app.adprovider

import app.config.FeatureConfigDelegate

/**
 * The erase (remove object) feature's ad config, as app.lifecycle.AdGate and its load callbacks
 * reach it: get() is the feature's FeatureConfigDelegate, whose sub-feature slot holds the reward
 * ad the feature is loading or has loaded. Only the member those callers use.
 */
object AdManagerProvider {
    private val config = FeatureConfigDelegate()

    @JvmStatic
    fun get(): FeatureConfigDelegate = config
}
