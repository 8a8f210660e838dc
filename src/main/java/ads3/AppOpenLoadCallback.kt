/*
 * Receives the outcome of one app-open ad load and records it on the shared AppOpenManager. The sw
 * value picks the tier: 0 is the high-floor path, and any other value is the normal path. Each
 * path clears only its own loading flag. On success, a non-splash ad is stored with its load time
 * and given a callback. A splash load goes to the splash slot on the normal path and is not kept
 * at all on the high-floor path.
 */
package ads3

import adconfig.AdConfig
import adtype.AdType
import android.util.Log
import com.bumptech.glide.c_2
import com.google.android.gms.ads.appopen.AppOpenAd
import dispatch.IndexedCallback
import java.util.Date
import r8.n_2
import t8.a_2

/**
 * One instance serves one load request, so isSplash and sw must match the request that was
 * started, since they decide which manager fields are written.
 */
class AppOpenLoadCallback(
    val appOpenManager: AppOpenManager,
    val isSplash: Boolean,
    val sw: Int,
) : AppOpenAd.AppOpenAdLoadCallback() {
    override fun onAdLoaded(ad: a_2) {
        when (sw) {
            0 -> {
                // The flag is cleared before anything else, so it never stays set once the load
                // has finished, whether or not the ad is kept. For example, sw 0 with isSplash
                // true only clears this flag and calls c_2.v.
                appOpenManager.isLoadingHighFloor = false
                Log.d("AppOpenManager", "onAdLoaded: ads Open Resume High Floor ${ad.a()}")
                if (!isSplash) {
                    appOpenManager.highFloorAd = ad
                    ad.d(IndexedCallback(this, 16, ad))
                    appOpenManager.highFloorLoadTime = Date().time
                }
                c_2.v(
                    appOpenManager.context,
                    ad.a(),
                    AdType.APP_OPEN,
                    ad.b(),
                )
            }

            else -> {
                appOpenManager.isLoadingNormal = false
                Log.d("AppOpenManager", "onAdLoaded: ads Open Resume Normal ${ad.a()}")
                if (!isSplash) {
                    appOpenManager.normalAd = ad
                    ad.d(AppOpenAdCallback(this, ad, 0))
                    appOpenManager.normalLoadTime = Date().time
                } else {
                    appOpenManager.splashAd = ad
                    ad.d(AppOpenAdCallback(this, ad, 1))
                    appOpenManager.splashLoadTime = Date().time
                }

                c_2.v(
                    appOpenManager.context,
                    ad.a(),
                    AdType.APP_OPEN,
                    ad.b(),
                )
            }
        }
    }

    /**
     * A failure clears the same tier flag as a success and logs the message from loadAdError.b. In
     * tester mode it also names the ad unit of that tier, so sw 0 reports highFloorAdUnit and any
     * other sw reports normalAdUnit.
     */
    override fun onAdFailedToLoad(loadAdError: n_2) {
        when (sw) {
            0 -> {
                appOpenManager.isLoadingHighFloor = false
                val message = loadAdError.b
                Log.d("AppOpenManager", "onAppOpenAdFailedToLoad: isSplash$isSplash message $message")
                if (AdConfig.getInstance().isTesterMode) {
                    Log.e(
                        "FOR_TESTER_LOAD_FAILURE",
                        "${AdType.APP_OPEN} - ${appOpenManager.highFloorAdUnit} - $message",
                    )
                }
            }

            else -> {
                appOpenManager.isLoadingNormal = false
                val message = loadAdError.b
                Log.d("AppOpenManager", "onAppOpenAdFailedToLoad: isSplash$isSplash message $message")
                if (AdConfig.getInstance().isTesterMode) {
                    Log.e(
                        "FOR_TESTER_LOAD_FAILURE",
                        "${AdType.APP_OPEN} - ${appOpenManager.normalAdUnit} - $message",
                    )
                }
            }
        }
    }
}
