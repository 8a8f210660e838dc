package app.feature.beauty

import admodel.AdInterstitial
import analytics.AdLauncher
import android.app.Activity
import app.ads6.AdCallback
import app.ads6.AdManager
import app.config.FeatureConfigDelegate

/*
 * AllFeatureAction's names for the hub's ads: adLauncher.adManager.interstitialSource.getAd() is
 * the reward ad the all-feature ads config holds (AdLauncher.showAllFeatureAd keeps it there), and
 * AdShowManager.show shows a loaded one as app.ads6.AdManager does.
 */
val AdLauncher.adManager: FeatureConfigDelegate get() = adsConfig

val FeatureConfigDelegate.interstitialSource: FeatureConfigDelegate.AllAdsConfig get() = allAdsConfig

fun FeatureConfigDelegate.AllAdsConfig.getAd(): AdInterstitial? = cachedRewardAd()

fun AdManager.show(activity: Activity, ad: AdInterstitial, callback: AdCallback) = forceShowRewardAd(activity, ad, callback)
