package followup

import admodel.AdInterstitial
import analytics.AdLauncher
import ads.AdCallbackTask
import android.app.Activity
import app.ads6.AdManager
import app.banner.BannerHolder
import app.rewardprovider.RewardProvider
import rewardad.RewardAdManager
import java.lang.ref.WeakReference

/**
 * Runs after a feature's reward ad is closed (or none could be shown): loads the feature's next
 * reward ad from [activity]. Kind 6: [owner] is a RewardAdManager, which decides by its flags;
 * kind 8: [owner] is a BannerHolder, loaded as app.lifecycle.ActivityTask kind 4 does; kind 9
 * (the feature hub's save): [owner] is the hub's AdLauncher, which loads its next reward ad.
 */
class AdFollowUpAction(val owner: Any, val kind: Int, val activity: Activity) : () -> Unit {
    override fun invoke() {
        when (kind) {
            6 -> (owner as RewardAdManager).showForActivity(WeakReference(activity))
            9 -> (owner as AdLauncher).showAllFeatureAd(WeakReference(activity))
            else -> {
                val holder = owner as BannerHolder
                val config = RewardProvider.get()
                config.setBannerAd(AdInterstitial())
                holder.ad = AdManager.getInstance().loadRewardAd(
                    activity, config.subFeatureConfig.getSubFeatureTag(), AdCallbackTask(holder, 2, activity)
                )
            }
        }
    }
}
