package app.banner

import admodel.AdInterstitial

/**
 * Keeps the reward ad one feature loaded (app.lifecycle.ActivityTask kind 4 stores it as [ad];
 * ads.AdCallbackTask / AdDismissCallback kind 2 read and clear it as [rewardAd]).
 */
class BannerHolder {
    var ad: AdInterstitial? = null

    var rewardAd: AdInterstitial?
        get() = ad
        set(value) {
            ad = value
        }
}
