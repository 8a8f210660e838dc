package app.config

/**
 * The feature ads configuration that the remote config sync updates. For the erase (remove
 * object) feature it holds the two reward-ad flags read back from the synced preferences: the
 * high-floor reward ad and the normal reward ad.
 */
class FeatureConfigDelegate {
    var showRemoveRewardHigh: Boolean = true
        private set
    var showRemoveReward: Boolean = true
        private set

    fun setSubFeatureFlagsQ(showRewardHigh: Boolean, showReward: Boolean) {
        showRemoveRewardHigh = showRewardHigh
        showRemoveReward = showReward
    }
}
