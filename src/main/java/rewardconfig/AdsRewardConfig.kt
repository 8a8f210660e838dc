package rewardconfig

import admodel.AdInterstitial

/**
 * The beautify feature's reward-ad slot and ad units as ads.AdManager uses them:
 * [rewardAdBeautifyPlus] invoked with an ad stores it (null when the load failed or the ad was
 * shown), invoked with nothing returns it; [shouldLoadRewardOptionAd] and
 * [rewardAdBeautifyPlusReLoaded] read it back.
 */
class AdsRewardConfig(val owner: Any) {
    private var ad: AdInterstitial? = null

    inner class Slot : () -> Any?, (AdInterstitial?) -> Any? {
        override fun invoke(): AdInterstitial? = ad

        override fun invoke(value: AdInterstitial?) {
            ad = value
        }
    }

    val rewardAdBeautifyPlus = Slot()

    val rewardAdBeautifyPlusReLoaded: () -> Any? = rewardAdBeautifyPlus

    val shouldLoadRewardOptionAd: () -> AdInterstitial? = { ad }

    /** The reward ad units of the option and generate actions (high floor and normal); the stand-in ads load any non-blank id. */
    val idRewardOptionHigh: String = "ca-app-pub-beautify-option-reward-high"
    val idRewardOptionNormal: String = "ca-app-pub-beautify-option-reward"
    val idRewardOptionGenHigh: String = "ca-app-pub-beautify-gen-reward-high"
    val idRewardOptionGenNormal: String = "ca-app-pub-beautify-gen-reward"
}
