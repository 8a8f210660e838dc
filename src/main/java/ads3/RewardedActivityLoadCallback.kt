/*
 * Handles rewarded-ad load results for an activity-bound AdLoadListener entry. On success it
 * stores the ad in the entry's AdInterstitial holder with status 3 and notifies the entry's
 * callback. It then records the ad in adLoader.g, attaches a CancellableTask as the full-screen
 * callback and passes the response info to c_2.v. On failure it notifies the entry, clears
 * adLoader.g and logs the message.
 */
package ads3

import adcallback.CancellableTask
import admodel.AdInterstitial
import ads2.AdDebugLog
import adtype.AdType
import android.app.Activity
import android.os.RemoteException
import android.util.Log
import app.ads6.AdLoadListener
import app.ads6.AdManager
import com.google.android.gms.internal.ads.vc_2
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.AdLoadCallback
import com.google.android.gms.ads.rewarded.RewardedAd

internal class RewardedActivityLoadCallback(
    private val adLoader: vc_2,
    private val adEntry: AdLoadListener,
    private val activity: Activity,
    private val adUnit: String
) :
    AdLoadCallback<RewardedAd>() {
    override fun onAdFailedToLoad(error: LoadAdError) {
        adEntry.onLoadFailed(error)
        // Cleared on failure, so an ad from an earlier load is not left in g after a failed one.
        adLoader.g = null
        val message = error.message

        Log.e("AdmobSDK", "RewardedAd onAdFailedToLoad: $message")
        val type = AdType.REWARDED
        if (AdManager.getInstance().isFlagEnabled) {
            Log.e("FOR_TESTER_LOAD_FAILURE", "$type - $adUnit - $message")
        }
    }

    override fun onAdLoaded(ad: RewardedAd) {
        (adEntry.adHolder as AdInterstitial).apply {
            this.rewardedAd = ad
            this.status = 3
        }
        // The callback runs before g is set below, so any code it triggers still sees the previous
        // value of g.
        adEntry.callback.onRewardedAdLoaded(null)
        AdDebugLog.logReward("Ad with id (${adEntry.adId}) load ad success")
        adLoader.g = ad
        try {
            val fullScreenContentCallback = CancellableTask(
                this, activity, ad, 10
            )
            ad.fullScreenContentCallback = fullScreenContentCallback
        } catch (e: RemoteException) {
            Log.w("AdmobSDK", "#007 Could not call remote method.", e)
        }
        com.bumptech.glide.c_2.v(activity, adUnit, AdType.REWARDED, ad.responseInfo)
    }
}
