/*
 * Holds three reward-ad callbacks for the fitting feature and two fixed ad unit id strings.
 * FittingSdkFacade casts the SDK config's adsRewardConfig to this type and calls
 * shouldLoadRewardFittingAd with two stored preference flags. The class writes its own toString,
 * equals and hashCode over all five values.
 */
package app.config4

import app.prefs.RewardAdCallback
import app.prefs.RewardAdLoader
import beautify.ActionDispatcher

class IdAdsRewardConfig(
    val rewardAdFittingReLoaded: RewardAdLoader,
    val setNewAdsRewardFitting: RewardAdCallback,
    val shouldLoadRewardFittingAd: ActionDispatcher,
) {
    val rewardIdPriorityFittingGenerate: String = "<REWARD_AD_UNIT_ID_PRIORITY>"
    val rewardIdDefaultFittingGenerate: String = "<REWARD_AD_UNIT_ID_DEFAULT>"

    /** The names FittingAdManager reads them by (as AdsRewardConfig). */
    val rewardAd: RewardAdLoader get() = rewardAdFittingReLoaded
    val rewardAdCallback: RewardAdCallback get() = setNewAdsRewardFitting

    override fun toString(): String {
        return "IdAdsRewardConfig(rewardIdPriorityFittingGenerate=$rewardIdPriorityFittingGenerate, rewardIdDefaultFittingGenerate=$rewardIdDefaultFittingGenerate, rewardAdFittingReLoaded=$rewardAdFittingReLoaded, setNewAdsRewardFitting=$setNewAdsRewardFitting, shouldLoadRewardFittingAd=$shouldLoadRewardFittingAd)"
    }

    /**
     * Identity is checked first; otherwise all five values must match. Since the two id strings
     * are the same constants in every instance, the three callbacks decide equality.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is IdAdsRewardConfig) return false
        if (rewardIdPriorityFittingGenerate != other.rewardIdPriorityFittingGenerate) return false
        if (rewardIdDefaultFittingGenerate != other.rewardIdDefaultFittingGenerate) return false
        if (rewardAdFittingReLoaded != other.rewardAdFittingReLoaded) return false
        if (setNewAdsRewardFitting != other.setNewAdsRewardFitting) return false
        if (shouldLoadRewardFittingAd != other.shouldLoadRewardFittingAd) return false

        return true
    }

    /**
     * Folds the same five values as equals, in the same order, with the multiply-by-31 step, so
     * equal instances hash alike.
     */
    override fun hashCode(): Int {
        var result = rewardIdPriorityFittingGenerate.hashCode()
        result = 31 * result + rewardIdDefaultFittingGenerate.hashCode()
        result = 31 * result + rewardAdFittingReLoaded.hashCode()
        result = 31 * result + setNewAdsRewardFitting.hashCode()
        result = 31 * result + shouldLoadRewardFittingAd.hashCode()
        return result
    }
}
