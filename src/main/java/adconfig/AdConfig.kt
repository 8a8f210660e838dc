package adconfig

import admodel.AdResult
import android.content.Context
import app.ads6.AdCallback
import app.ads6.AdErrorWrapper
import app.ads6.AdManager

/**
 * The interstitial shown before the all-feature screen (app.launcher.FeatureLauncher): one ad is
 * preloaded and held until it is shown; its callback (app.ads2.InterstitialCallback kind 1)
 * reports the close / next action here, which drops the shown ad and preloads the next one.
 */
class AdConfig(private val context: Context, private val adUnitId: String = "ca-app-pub-all-feature-inter") {
    private var interstitial: AdResult? = null
    private var loading = false
    private var showing = false

    /** The preloaded ad to show now (it counts as showing until closed), or null when none is ready. */
    fun getInterstitialAd(): AdResult? =
        interstitial?.takeIf { it.interstitial != null && !showing }?.also { showing = true }

    fun clearShowingState() {
        showing = false
    }

    /** Starts a load unless one runs or an ad is held. */
    fun preloadInterstitial() {
        if (loading || interstitial?.interstitial != null) return
        loading = true
        AdManager.getInstance().loadInterstitial(context, adUnitId, object : AdCallback() {
            override fun onInterstitialLoaded(interstitialAd: AdResult?) {
                loading = false
                interstitial = interstitialAd
            }

            override fun onAdLoadFailed(error: AdErrorWrapper?) {
                loading = false
                interstitial = null
            }
        })
    }

    fun handleAdClosed() {
        showing = false
        interstitial = null
        preloadInterstitial()
    }

    fun handleNextAction() {
        showing = false
        interstitial = null
    }

    /** The reward ad units of the features (high floor first); the stand-in ads load any non-blank id. */
    class AdIds {
        fun removeRewardHighId(): String = "ca-app-pub-remove-reward-high"
        fun removeRewardId(): String = "ca-app-pub-remove-reward"
        fun reward432HighId(): String = "ca-app-pub-432-reward-high"
        fun reward432Id(): String = "ca-app-pub-432-reward"
        fun genRewardHighId(): String = "ca-app-pub-gen-reward-high"
        fun genRewardId(): String = "ca-app-pub-gen-reward"
        fun beautyTemplateRewardHighId(): String = "ca-app-pub-beauty-template-reward-high"
        fun beautyTemplateRewardId(): String = "ca-app-pub-beauty-template-reward"
    }

    val adIds = AdIds()
}
