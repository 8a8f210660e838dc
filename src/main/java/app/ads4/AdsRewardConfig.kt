/*
 * Bundles reward and banner ad unit id strings with the functions that decide whether reward ads
 * load. The banner style ids are constructor parameters only and are not kept, and several
 * properties expose the same function objects again under a second name.
 */
package app.ads4

import adcallbacks.AdCallback
import androidx.appcompat.app.AppCompatActivity

class AdsRewardConfig(
    val idRewardOptionNormal: String,
    val idRewardOptionHigh: String,
    val idRewardOptionGenHigh: String,
    val idRewardOptionGenNormal: String,
    val idBannerOptionHigh: String,
    val idBannerOptionNormal: String,
    idBannerStyleHigh: String,
    idBannerStyleNormal: String,
    val rewardAdBeautifyPlus: () -> Any?,
    val shouldLoadRewardOptionAd: (AppCompatActivity, () -> Any?) -> Any?,
    val shouldLoadRewardGenOptionAd: (AppCompatActivity, () -> Any?) -> Any?,
) {
    val rewardAdBeautifyPlusReLoaded: () -> Any? = rewardAdBeautifyPlus

    /**
     * Null until assigned from outside; nothing in this class invokes it.
     */
    var callback: ((Boolean) -> Any?)? = null
    val setNewAdsRewardBeautifyPlus: (Any?) -> Any? = AdCallback(29)
    val shouldLoadRewardOptionAdCopy: (
        AppCompatActivity,
        () -> Any?
    ) -> Any? = shouldLoadRewardOptionAd

    val shouldLoadRewardGenOptionAdCopy: (
        AppCompatActivity,
        () -> Any?
    ) -> Any? = shouldLoadRewardGenOptionAd
}
