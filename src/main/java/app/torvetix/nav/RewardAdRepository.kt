/*
 * Supplies fixed banner and interstitial ad unit IDs. It stores one AdInterstitial in a
 * CacheKeyMap under a key built from both IDs. It also writes two reward flags to the "sharePref"
 * preferences. initialize and release do nothing, and adResult always returns null.
 */
package app.torvetix.nav

import adconfig.AdConfig
import app.ads6.AdInterstitial
import app.ads6.AdResult
import app.prefs2.AppPrefs
import cache.CacheKeyMap
import lambdas.ProviderLambda
import lazyutils.LazyFactory
import lazyutils.LazyValue
import prefs.PrefsWriter

class RewardAdRepository (private val sharedPref: AppPrefs): AdConfig {

    override fun initialize() {}
    /**
     * The map comes from LazyFactory with ProviderLambda(9), and each cache access below reads
     * value twice.
     */
    private val adUnitCache: LazyValue<CacheKeyMap> = LazyFactory.create(ProviderLambda(9))
    private val interstitialAdUnitId ="ca-app-pub-0000000000000000/0000000002"
    private val bannerAdUnitId = "ca-app-pub-0000000000000000/0000000001"

    override fun bannerUnitId(): String {return bannerAdUnitId }

    override fun interstitialUnitId()      : String                {return interstitialAdUnitId}

    /**
     * cachedAd and cacheAd build the key from the same two IDs in the same order: banner first,
     * then interstitial.
     */
    override fun cachedAd()      : AdInterstitial?
    {return  adUnitCache.value.ads[adUnitCache.value.keyOf(arrayOf(bannerAdUnitId, interstitialAdUnitId))]}

    /**
     * Passing null stores null under the key, so cachedAd then returns null.
     */
    override fun cacheAd(ad: AdInterstitial?)
    {adUnitCache.value.ads[adUnitCache.value.keyOf(arrayOf(bannerAdUnitId, interstitialAdUnitId))] = ad}
    override fun adResult(): AdResult? {return null}

    /**
     * hidden goes to PREF_SHOW_REWARD_ALL_FEATURES, and allFeatures goes to
     * PREF_SHOW_REWARD_ALL_FEATURES_HIGH.
     */
    override fun setShowRewardAllFeatures(allFeatures:Boolean, hidden: Boolean) {
        val s =sharedPref

        PrefsWriter.writeBoolean(s.context, "sharePref", "PREF_SHOW_REWARD_ALL_FEATURES", hidden)
        PrefsWriter.writeBoolean(s.context, "sharePref", "PREF_SHOW_REWARD_ALL_FEATURES_HIGH", allFeatures)
    }

    override fun release() {}

}
