/*
 * Receives AdMob interstitial load results for one ad unit and forwards them to an AppHelpers
 * listener. A failure goes to the listener and is logged for testers when AdManager's flag is on.
 * On success the response info goes to c_2.v, the ad goes to the listener, and an OpenAdListener
 * is then attached as its full-screen callback.
 */
package ads3

import admob.banner.OpenAdListener
import adtype.AdType
import android.content.Context
import android.os.RemoteException
import android.util.Log
import app.ads6.AdManager
import app.util2.AppHelpers
import com.bumptech.glide.c_2
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.AdLoadCallback

internal class InterstitialLoadCallback(
    private val context: Context,
    private val adUnit: String,
    private val listener: AppHelpers
) :
    AdLoadCallback<InterstitialAd>() {
    override fun onAdFailedToLoad(error: LoadAdError) {
        Log.i("AdmobSDK", error.message)
        listener.onLoadFailed(error)
        val type = AdType.INTERSTITIAL
        if (AdManager.getInstance().isFlagEnabled) {
            Log.e("FOR_TESTER_LOAD_FAILURE", "$type - $adUnit - ${error.message}")
        }
    }

    override fun onAdLoaded(ad: InterstitialAd) {
        val responseInfo = ad.responseInfo
        c_2.v(context, adUnit, AdType.INTERSTITIAL, responseInfo)
        // The listener receives the ad before its full-screen callback is set, so it sees the ad
        // without OpenAdListener attached.
        listener.onAdLoaded(ad)

        val fullScreenContentCallback = OpenAdListener(context, 15, ad)
        try {
            // A RemoteException here is logged and swallowed; the load has already been reported
            // as successful.
            ad.fullScreenContentCallback = fullScreenContentCallback
        } catch (e: RemoteException) {
            Log.w("AdmobSDK", "#007 Could not call remote method.", e)
        }

        Log.i("AdmobSDK", "InterstitialAds onAdLoaded")
    }
}
