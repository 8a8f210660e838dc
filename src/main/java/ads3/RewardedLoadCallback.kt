package ads3

import adcallback.CancellableTask
import adtype.AdType
import android.content.Context
import android.os.RemoteException
import android.util.Log
import app.ads6.AdManager
import com.google.android.gms.internal.ads.ke_2
import com.google.android.gms.internal.ads.vc_2
import r8.n_2
import x8.T0_2
import B8.l_2
import C8.b_2
import L8.c_2

internal class RewardedLoadCallback(
    private val adLoader: vc_2,
    private val context: Context,
    private val adUnit: String
) :
    b_2<c_2>() {
    /**
     * Failure only logs here; the loader's stored ad is left as it was.
     */
    override fun onAdFailedToLoad(error: n_2) {
        val message = error.b

        Log.e("AdmobSDK", "RewardedAd onAdFailedToLoad: $message")
        val type = AdType.REWARDED
        if (AdManager.getInstance().isFlagEnabled) {
            Log.e("FOR_TESTER_LOAD_FAILURE", "$type - $adUnit - $message")
        }
    }

    override fun onAdLoaded(ad: c_2) {
        // The loader holds the ad before the callback is attached, so it is stored even if
        // attaching fails.
        adLoader.g = ad
        try {
            val fullScreenContentCallback = CancellableTask(
                this, context, ad, 9
            )
            val rewardedAdImpl = ad as ke_2
            // The safe call skips attaching when the delegate is null.
            rewardedAdImpl.b?.t1(T0_2(fullScreenContentCallback))
        } catch (e: RemoteException) {
            l_2.k("#007 Could not call remote method.", e)
        }
        // Outside the try, so response info is reported even when attaching the callback threw.
        val responseInfo = ad.b()
        com.bumptech.glide.c_2.v(context, adUnit, AdType.REWARDED, responseInfo)
    }
}
