package app.lifecycle

import android.app.Activity
import app.adprovider.AdManagerProvider
import app.ads6.AdManager as AdLoader
import app.billing.BillingManager
import admodel.AdInterstitial
import sharedpref.AppSharedPref
import com.facebook.applinks.b_2
import java.lang.ref.WeakReference

class AdGate(val pref: AppSharedPref) {
    /** The reward ad preloaded by register. */
    var rewardAd: AdInterstitial? = null

    /** Preloads a reward ad for the activity, unless it is gone. */
    fun register(activityRef: WeakReference<out Activity>) {
        val activity = activityRef.get() ?: return
        rewardAd = AdLoader.getInstance().loadRewardAd(activity, app.restore.RestoreRewardAd.REWARD_AD_UNIT, object : app.ads6.AdCallback() {})
    }



    /**
     * Starts a reward ad load unless [BillingManager] reports restored, or an ad is already in
     * progress or showing. With [allowAdGate] the ad for [userPreferenceKey] is loaded and, if
     * that fails and [pendingAdGate] is set, [adGateKey] is loaded next; with only
     * [pendingAdGate], [adGateKey] is loaded directly; with neither, nothing is loaded.
     */
    fun request(
        activity: Activity,
        userPreferenceKey: String,
        adGateKey: String,
        allowAdGate: Boolean,
        pendingAdGate: Boolean
    ) {
        // Nothing is loaded once BillingManager reports restored.
        if (BillingManager.getInstance().isRestored) return
        val isLoadingInProcess =
            b_2.a?.status == 2
        val isShowingInProcess = b_2.a?.isShowing() == true
        val currentInterstitial =
            AdManagerProvider.get().subFeatureConfig.getSubFeatureHolder()
        val isPreviousAdLoaderVisible = currentInterstitial?.isShowing() == true

        val isAdGateInProcess = currentInterstitial?.status == 2

        // Any one of the four conditions blocks a new load.
        if (isLoadingInProcess || isShowingInProcess || isPreviousAdLoaderVisible || isAdGateInProcess) return

        if (allowAdGate || pendingAdGate) {
            // activityRef is only assigned and read inside the allowAdGate branch.
            lateinit var  activityRef : WeakReference<Activity>
            if (allowAdGate) {
                activityRef = WeakReference(activity)
                // A new AdInterstitial replaces the feature's holder before the load starts.
                AdManagerProvider.get().setSubFeatureListener(AdInterstitial())
                // pendingAdGate becomes checkActivity. On failure, ActivityTask kind 0 calls
                // loadAndShow with adGateKey.
                b_2.a = AdLoader.getInstance().loadRewardAd(
                    activity,
                    userPreferenceKey,
                    ActivityTask(pendingAdGate,
                        activityRef, this, adGateKey,0)
                )
            }
            else {
                loadAndShow(activity, adGateKey)

            }
        }
    }

    companion object {
        @JvmStatic
        fun loadAndShow(activity: Activity, key: String?) {
            AdManagerProvider.get().setSubFeatureListener(AdInterstitial())
            b_2.a = AdLoader.getInstance().loadRewardAd(
                activity,
                key,
                ActivityCallback(activity,0)
            )
        }
    }

}
