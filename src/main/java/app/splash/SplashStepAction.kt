/*
 * Maps a step number to one action on the splash activity, so one class can supply every numbered
 * callback. Steps 0, 5 and 9 do nothing and return Unit. Steps 1, 6 and 10 start splash ads, and
 * 2, 7 and 11 navigate onward. Steps 3, 8 and any other number, including negatives, log
 * completion. Step 4 alone reads remote config and builds a native banner controller, or returns
 * null when no banner applies.
 */
package app.splash

import ads.banner.AdConfigChecker
import ads.banner.DualUnitBannerConfig
import ads.banner.NativeAdController
import ads.remoteconfig.ConfigKeys
import ads.remoteconfig.EnableAllAds.INSTANCE as EnableAllAds
import ads.remoteconfig.Show101SplashABanner.INSTANCE as Show101SplashABanner
import ads.remoteconfig.Show101SplashABannerHigh.INSTANCE as Show101SplashABannerHigh
import ads.remoteconfig.SplashBannerChange.INSTANCE as SplashBannerChange
import app.adresult.AdUnitNone
import app.adresult.AdUnitResult
import app.ads7.AdUnitId
import app.ads7.DoubleAdUnitId
import app.ads7.TripleAdUnitId
import app.config8.AppStartManager

/**
 * Implements () -> Any? so it can be passed as a no-argument callback. The result is Unit, null, a
 * NativeAdController or whatever the called splash method returns.
 */
internal class SplashStepAction(private val splash: CoreSplashActivity, private val step: Int) : () -> Any? {

    override fun invoke(): Any? {
        return when (step) {
            0 -> {
                splash.javaClass
                Unit
            }
            1 -> splash.startSplashAds()
            2 -> splash.navigateNext()
            3 -> splash.logInterSplashComplete()
            4 -> {
                splash.javaClass
                // Picks the splash banner ad unit(s) from remote config; no banner when the flags disable it.
                val bannerConfigResult =
                    if (!ConfigKeys.DEFAULT_KEYS.getFirstOpenBoolean(SplashBannerChange)) {
                        // Reached only when SplashBannerChange is off. A banner also needs both
                        // Show101SplashABanner and EnableAllAds.
                        if (ConfigKeys.DEFAULT_KEYS.getFirstOpenBoolean(Show101SplashABanner) &&
                            ConfigKeys.DEFAULT_KEYS.getFirstOpenBoolean(EnableAllAds)) {
                            val config = AppStartManager.instance.getSplashConfig()
                            // With the high flag on, every banner id is used; otherwise only the
                            // last one is, so [a, b] becomes [b]. An empty banner list throws from
                            // last() here.
                            val uids = if (ConfigKeys.DEFAULT_KEYS.getFirstOpenBoolean(Show101SplashABannerHigh) &&
                                ConfigKeys.DEFAULT_KEYS.getFirstOpenBoolean(EnableAllAds)) config.banner else listOf(config.banner.last())
                            // Four or more ids collapse to the first id, so they get a single
                            // native checker rather than an error.
                            AdUnitResult(createAdUnitId(*uids.toTypedArray()))
                        } else {
                            // This is one of the two flags that showInterSplash requires. It is
                            // set only when these flags disable the banner, not when
                            // SplashBannerChange is on.
                            splash.isAdShowing.set(true)
                            AdUnitNone
                        }
                    } else AdUnitNone
                // AdUnitNone makes step 4 return null, so no controller is created.
                when (bannerConfigResult) {
                    is AdUnitNone -> null
                    is AdUnitResult -> {
                        val unitId = bannerConfigResult.adUnitId
                        // One id gives a native checker; two ids give a dual checker with their
                        // order swapped, so [a, b] makes the all-price unit b. Three ids throw here.
                        val configChecker: AdConfigChecker = when (unitId) {
                            is AdUnitId -> AdConfigChecker(adUnitId = unitId.id, showNative = true, showAlternateNative = false)
                            is DoubleAdUnitId -> DualUnitBannerConfig(adUnitIdAllPrice = unitId.second, adUnitIdHighFloor = unitId.first, isAllPriceMode = false)
                            else -> throw Throwable("The ad unit id quantity does not match, please check again!")
                        }
                        // The splash activity fills both of the first two constructor arguments.
                        NativeAdController(splash, splash, configChecker)
                    }
                }
            }
            5 -> {
                splash.javaClass
                Unit
            }
            6 -> splash.startSplashAds()
            7 -> splash.navigateNext()
            8 -> splash.logInterSplashComplete()
            9 -> {
                splash.javaClass
                Unit
            }
            10 -> splash.startSplashAds()
            11 -> splash.navigateNext()
            else -> splash.logInterSplashComplete()
        }
    }

    // Two ids make a double unit, three a triple unit; any other non-zero count uses the first id alone.
    private fun createAdUnitId(vararg adUnitIds: String) = when (adUnitIds.size) {
        // Reached when the high flag is on and config.banner is empty, since the empty list is
        // spread into the vararg.
        0 -> throw Throwable("No ad unit id provided")
        2 -> DoubleAdUnitId(adUnitIds[0], adUnitIds[1])
        3 -> TripleAdUnitId(adUnitIds[0], adUnitIds[1], adUnitIds[2])
        else -> AdUnitId(adUnitIds[0])
    }
}
