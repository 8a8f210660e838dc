package app.rewardprovider

import app.config.FeatureConfigDelegate

/**
 * The ad config of the feature that app.banner.BannerHolder loads reward ads for: get() is the
 * FeatureConfigDelegate whose reward slot the load callbacks fill (setBannerAd) and clear.
 */
object RewardProvider {
    private val config = FeatureConfigDelegate()

    @JvmStatic
    fun get(): FeatureConfigDelegate = config
}
