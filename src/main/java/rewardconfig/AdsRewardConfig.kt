package rewardconfig

import admodel.AdInterstitial

/**
 * The beautify feature's reward-ad slot as ads.AdManager uses it: [rewardAdBeautifyPlus] stores
 * the ad being loaded / loaded (null when it failed or was shown), [shouldLoadRewardOptionAd]
 * reads it back.
 */
class AdsRewardConfig(val owner: Any) {
    private var ad: AdInterstitial? = null

    val rewardAdBeautifyPlus: (AdInterstitial?) -> Unit = { ad = it }

    val shouldLoadRewardOptionAd: () -> AdInterstitial? = { ad }
}
