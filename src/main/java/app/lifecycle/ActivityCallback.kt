package app.lifecycle

import android.app.Activity
import app.ads6.AdCallback
import app.adprovider.AdManagerProvider
import app.di.ServiceLocator
import app.modules.AppServices
import com.facebook.applinks.b_2
import app.ads6.AdErrorWrapper

/**
 * Load callback for an interstitial that has no second load to fall back on. A loaded ad is
 * handed to the feature selected by [kind] while [activity] is still usable; a failed load
 * clears the current ad and that feature's ad.
 */
class ActivityCallback(val activity: Activity, val kind: Int) : AdCallback() {

    /**
     * Each branch drops the result if the activity is finishing or destroyed. In that case b_2.a
     * keeps whatever the loader put there.
     */
    override fun onRewardedAdLoaded(ad: admodel.NativeAdHandle?) {
        when (kind) {
            0 -> {
                if (activity.isFinishing || activity.isDestroyed) return
                AdManagerProvider.get().setSubFeatureListener(
                    b_2.a!!
                )
            }
            1 -> {
                if (activity.isFinishing || activity.isDestroyed) return
                ServiceLocator.getAdsConfig().addSubFeatureCallback(
                    b_2.a!!
                )
            }
            else -> {
                if (activity.isFinishing || activity.isDestroyed) return
                AppServices.get().addSubFeatureListener(b_2.a!!)

            }
        }
    }


    /**
     * No second load happens here. A failure clears both the shared slot and the feature's ad.
     */
    override fun onAdLoadFailed(loadAdError: AdErrorWrapper?) {
        when (kind) {
            0 -> {
                // Clearing b_2.a lets the loading and showing checks in AdGate.request pass again.
                b_2.a = null
                AdManagerProvider.get().setSubFeatureListener(null)

            }
            1 -> {
                b_2.a = null
                ServiceLocator.getAdsConfig().addSubFeatureCallback(null)

            }
            else -> {
                b_2.a = null
                AppServices.get().addSubFeatureListener(null)
            }
        }
    }
}
