package app.restore

import android.app.Activity
import app.ads6.AdCallback
import admodel.AdInterstitial
import app.ads6.AdManager
import java.lang.ref.WeakReference

/**
 * The reward ad that unlocks a restore once the free generations are used up: loadAd preloads it,
 * show plays it and runs onUnlocked when AdManager lets the caller go on (onNextAction, once per show).
 */
class RestoreRewardAd {
    private var rewardAd: AdInterstitial? = null

    fun loadAd(activity: WeakReference<out Activity>) {
        val screen = activity.get() ?: return
        rewardAd = AdManager.getInstance().loadRewardAd(screen, REWARD_AD_UNIT, object : AdCallback() {})
    }

    fun show(activity: Activity, onUnlocked: () -> Unit) {
        val ad = rewardAd ?: AdManager.getInstance().loadRewardAd(activity, REWARD_AD_UNIT, object : AdCallback() {})
        AdManager.getInstance().forceShowRewardAd(activity, ad, object : AdCallback() {
            override fun onNextAction() = onUnlocked()
        })
    }

    companion object {
        /** The placeholder reward unit the tree writes elsewhere; the product's own unit id is not in the tree. */
        const val REWARD_AD_UNIT = "ca-app-pub-0000000000000000/0000000002"
    }
}
