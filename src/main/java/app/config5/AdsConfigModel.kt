/*
 * Bundles the reward ad unit ids for hair and outfit with the host's ad callbacks. The clothes
 * reward callbacks are also exposed under further names through getters. The hair and outfit
 * reward methods pass their two flags straight to the host's callbacks.
 */
package app.config5

import app.ads.AdsLambda
import app.ads.AdsRewardLambda
import app.shortcut.di.ModuleLambda

/**
 * By default hair and outfit share the same two id strings, one normal and one high.
 */
data class AdsConfigModel(
    val idRewardHairNormal : String = "REWARD_AD_UNIT_ID_NORMAL",
    val idRewardHairHigh : String = "REWARD_AD_UNIT_ID_HIGH",
    val idRewardOutfitNormal : String = "REWARD_AD_UNIT_ID_NORMAL",
    val idRewardOutfitHigh : String = "REWARD_AD_UNIT_ID_HIGH",
    val getNumberGenFailureShowPopup : AdsLambda,
    val rewardAdClothesReLoaded : AdsLambda,
    val setNewAdsRewardClothes : AdsRewardLambda,
    val shouldLoadRewardHairAd : ModuleLambda,
    val shouldLoadRewardOutfitAd : ModuleLambda
) {
    /** The clothes reward ad getter and setter under the names the ad code reads. */
    val adGetter: AdsLambda get() = rewardAdClothesReLoaded
    val adSetter: AdsRewardLambda get() = setNewAdsRewardClothes
    /**
     * resultCallback and interstitialListener return the same object as adSetter, so all three
     * name one callback.
     */
    val resultCallback: AdsRewardLambda get() = setNewAdsRewardClothes
    val interstitialListener: AdsRewardLambda get() = setNewAdsRewardClothes

    /** The hair and outfit reward flags from the remote config sync (high first), handed to the host's callbacks. */
    fun onHairGenReward(showHigh: Boolean, show: Boolean) = shouldLoadRewardHairAd(showHigh, show)
    /**
     * Both flags are passed on in the same order they arrive, showHigh first.
     */
    fun onOutfitGenReward(showHigh: Boolean, show: Boolean) = shouldLoadRewardOutfitAd(showHigh, show)

    /**
     * The printed name is GlowifyVslAdsConfigModel, not the class name.
     */
    override fun toString(): String =
        "GlowifyVslAdsConfigModel(idRewardHairNormal=$idRewardHairNormal, idRewardHairHigh=$idRewardHairHigh, idRewardOutfitNormal=$idRewardOutfitNormal, idRewardOutfitHigh=$idRewardOutfitHigh, getNumberGenFailureShowPopup=$getNumberGenFailureShowPopup, rewardAdClothesReLoaded=$rewardAdClothesReLoaded, setNewAdsRewardClothes=$setNewAdsRewardClothes, shouldLoadRewardHairAd=$shouldLoadRewardHairAd, shouldLoadRewardOutfitAd=$shouldLoadRewardOutfitAd)"
}
