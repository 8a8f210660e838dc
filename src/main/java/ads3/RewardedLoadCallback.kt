/*
 * Handles rewarded-ad load results for a plain Context, without a listener entry. On success it
 * stores the ad in adLoader.g, attaches a CancellableTask built with 9 as the full-screen
 * callback, and passes the response info to c_2.v. On failure it only logs.
 */
package ads3

import adcallback.CancellableTask
import adtype.AdType
import android.content.Context
import android.os.RemoteException
import android.util.Log
import app.ads6.AdManager
import com.google.android.gms.internal.ads.vc_2
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.AdLoadCallback
import com.google.android.gms.ads.rewarded.RewardedAd

internal class RewardedLoadCallback(
    private val adLoader: vc_2,
    private val context: Context,
    private val adUnit: String
) :
    AdLoadCallback<RewardedAd>() {
    /**
     * Unlike the activity variant, failure leaves adLoader.g untouched, so an earlier ad stays
     * stored.
     */
    override fun onAdFailedToLoad(error: LoadAdError) {
        val message = error.message

        Log.e("AdmobSDK", "RewardedAd onAdFailedToLoad: $message")
        val type = AdType.REWARDED
        if (AdManager.getInstance().isFlagEnabled) {
            Log.e("FOR_TESTER_LOAD_FAILURE", "$type - $adUnit - $message")
        }
    }

    override fun onAdLoaded(ad: RewardedAd) {
        adLoader.g = ad
        // If setting the callback throws RemoteException, the ad stays in g without a full-screen
        // callback.
        try {
            val fullScreenContentCallback = CancellableTask(
                this, context, ad, 9
            )
            // The callback is attached to the ad itself.
            ad.fullScreenContentCallback = fullScreenContentCallback
        } catch (e: RemoteException) {
            Log.w("AdmobSDK", "#007 Could not call remote method.", e)
        }
        val responseInfo = ad.responseInfo
        com.bumptech.glide.c_2.v(context, adUnit, AdType.REWARDED, responseInfo)
    }
}
