/*
 * Decides when to start loading an ad and shows whichever ad is ready. requestAd returns early if
 * billing reports restored or if any ad is ready or at status 2. Otherwise it sets a fresh
 * AdInterstitial through adSetter and loads into b_2.a through AdLoader. showInterstitial prefers
 * the adGetter ad when it is ready and falls back to b_2.a, then either shows that ad through a
 * DeferredAction or runs the callbacks directly. Every path that reads l_2.a throws
 * IllegalStateException if it is null.
 */
package app.ads5

import android.app.Activity
import app.ads3.AdCallbackForwarder
import app.ads6.AdManager as AdLoader
import app.billing.BillingManager
import admodel.AdInterstitial
import app.lifecycle.DeferredAction
import com.facebook.appevents.l_2
import injection.Dependencies
import java.lang.ref.WeakReference

class AdManager {
    val repository = Dependencies.container.getRepository()

    fun requestAd(activity: Activity?, applyLogoOnExit: Boolean, usePremiumLogo: Boolean) {
        val restored = BillingManager.getInstance().isRestored
        val hasRewardedAd = com.facebook.applinks.b_2.a != null && (com.facebook.applinks.b_2.a?.status == 2)
        val adLoaded = com.facebook.applinks.b_2.a?.isReady() == true
        val vslConfig = l_2.a ?: throw IllegalStateException("Please call VslClothesConfig.init() before getConfig()!")
        // The cast throws ClassCastException if adGetter returns a non-null value of another type.
        val interAds = vslConfig.adsConfig.adGetter.invoke() as AdInterstitial?
        val aiAds = interAds?.isReady() == true
        val aiAdManager = interAds?.status == 2
        // Nothing to load when ads are disabled or one is already loaded or loading
        if (restored || hasRewardedAd || adLoaded || aiAds || aiAdManager) {
            return
        }

        // With both flags false nothing is loaded; applyLogoOnExit takes precedence, so
        // usePremiumLogo alone falls through to loadInterstitial.
        if (applyLogoOnExit || usePremiumLogo) {
            if (applyLogoOnExit) {
                val activityRef = WeakReference<Activity?>(activity)
                val config = l_2.a ?: throw IllegalStateException("Please call VslClothesConfig.init() before getConfig()!")
                config.adsConfig.adSetter.invoke(AdInterstitial())
                // The forwarder gets usePremiumLogo, a weak activity reference and this manager.
                com.facebook.applinks.b_2.a = AdLoader.getInstance()
                    .loadRewardAd(activity, "ca-app-pub-0000000000000000/0000000002", AdCallbackForwarder(usePremiumLogo, activityRef, this))
            } else {
                loadInterstitial(activity)
            }
        }
    }

    companion object {
        @JvmStatic
        fun loadInterstitial(activity: Activity?) {
            val vslConfig = l_2.a ?: throw IllegalStateException("Please call VslClothesConfig.init() before getConfig()!")
            vslConfig.adsConfig.adSetter.invoke(AdInterstitial())
            val taskRefResolver = AdLoader.getInstance()
            // Loads through loadRewardAd with an AdEventListener, whose callbacks later hand b_2.a
            // to adSetter or clear it.
            com.facebook.applinks.b_2.a = taskRefResolver.loadRewardAd(activity, "ca-app-pub-0000000000000000/0000000001", AdEventListener())
        }

        @JvmStatic
        fun showInterstitial(activity: Activity?, onLoggedOut: () -> Unit, onFinish: () -> Unit) {
            // Only onLoggedOut runs here; onFinish is not called on this path.
            if (BillingManager.getInstance().isRestored) {
                onLoggedOut()
                return
            }

            val vslConfig = l_2.a ?: throw IllegalStateException("Please call VslClothesConfig.init() before getConfig()!")
            var aiAds = vslConfig.adsConfig.adGetter.invoke() as AdInterstitial?
            if (aiAds == null || !aiAds.isReady()) {
                aiAds = null
            }
            // Example: if adGetter's ad is not ready but b_2.a is ready, b_2.a is shown.
            if (aiAds == null) {
                aiAds = com.facebook.applinks.b_2.a
            }
            val commercialOnly = aiAds
            val activityRef = WeakReference<Activity?>(activity)

            if (commercialOnly != null && commercialOnly.isReady()) {
                val taskRefResolver = AdLoader.getInstance()
                taskRefResolver.forceShowRewardAd(activity, commercialOnly,
                    DeferredAction(commercialOnly, onLoggedOut, activityRef, onFinish, 2))
                return
            }

            // The unready fallback is dropped, then onLoggedOut and onFinish run in that order.
            com.facebook.applinks.b_2.a = null
            onLoggedOut()
            onFinish()
        }
    }
}
