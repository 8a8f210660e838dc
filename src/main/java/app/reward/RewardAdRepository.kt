/*
 * Gives AppOpenManager its two ad unit ids, keeps one cached AdInterstitial keyed by that id pair,
 * and writes the reward-enhance flags to preferences.
 */
package app.reward

import app.adconfig.AppOpenManager
import app.admodel.AdInterstitial
import app.cache.CacheKeyMap
import app.prefs2.AppPrefs
import app.prefsutil.PrefsWriter

class RewardAdRepository(val sharedPref: AppPrefs) : AppOpenManager {
    /**
     * Created on the first cachedAd or cacheAd call.
     */
    val cacheLazy : Lazy<CacheKeyMap<Any, AdInterstitial?>> = lazy {
        CacheKeyMap()
    }
    val primaryAdUnitId = "YOUR_PRIMARY_AD_UNIT_ID"
    val secondaryAdUnitId = "YOUR_SECONDARY_AD_UNIT_ID"

    override fun primaryUnitId(): String {
        return primaryAdUnitId
    }

    override fun secondaryUnitId(): String {
        return secondaryAdUnitId
    }

    /**
     * Null until cacheAd stores an ad; both calls build the key from the same pair, so they meet
     * on one entry.
     */
    override fun cachedAd(): AdInterstitial? {
        return cacheLazy.value.cache[
            cacheLazy.value.keyOf(primaryAdUnitId, secondaryAdUnitId)
        ]
    }

    override fun cacheAd(ad: AdInterstitial?) {
        cacheLazy.value.cache.put(cacheLazy.value.keyOf(primaryAdUnitId, secondaryAdUnitId), ad)
    }

    override fun setRewardEnhance(highEnabled: Boolean, normalEnabled: Boolean) {
        // Both flags go to the "sharePref" file, normal before high despite the parameter order.
        PrefsWriter.putBoolean(sharedPref.preferences, "sharePref", "PRE_SHOW_REWARD_ENHANCE_NORMAL", normalEnabled)
        PrefsWriter.putBoolean(sharedPref.preferences, "sharePref", "PRE_SHOW_REWARD_ENHANCE_HIGH", highEnabled)
    }
}
