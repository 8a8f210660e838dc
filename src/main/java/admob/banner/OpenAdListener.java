package admob.banner;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;

/**
 * The full-screen callback an interstitial gets as soon as it loaded (kind 15, set by
 * ads3.InterstitialLoadCallback): it logs the ad's events under "AdmobSDK" until a show puts its
 * own callback in place (AdManager.forceShowInterstitial does).
 */
public final class OpenAdListener extends FullScreenContentCallback {
    private final Context context;
    private final int kind;
    private final InterstitialAd ad;

    public OpenAdListener(Context context, int kind, InterstitialAd ad) {
        this.context = context;
        this.kind = kind;
        this.ad = ad;
    }

    @Override
    public void onAdShowedFullScreenContent() {
        Log.i("AdmobSDK", "InterstitialAds shown " + ad.getAdUnitId());
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        Log.i("AdmobSDK", "InterstitialAds dismissed " + ad.getAdUnitId());
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        Log.i("AdmobSDK", "InterstitialAds failed to show " + ad.getAdUnitId() + ": " + adError.getMessage());
    }
}
