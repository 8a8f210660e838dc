package adcallback;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.rewarded.RewardedAd;

/**
 * The full-screen callback a rewarded ad gets as soon as it loaded (kind 9 from
 * ads3.RewardedLoadCallback, 10 from ads3.RewardedActivityLoadCallback): it logs the ad's events
 * under "AdmobSDK" until a show puts its own callback in place (AdManager.forceShowRewardAd does).
 */
public final class CancellableTask extends FullScreenContentCallback {
    private final Object owner;
    private final Context context;
    private final RewardedAd ad;
    private final int kind;

    public CancellableTask(Object owner, Context context, RewardedAd ad, int kind) {
        this.owner = owner;
        this.context = context;
        this.ad = ad;
        this.kind = kind;
    }

    @Override
    public void onAdShowedFullScreenContent() {
        Log.i("AdmobSDK", "RewardedAd shown " + ad.getAdUnitId());
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        Log.i("AdmobSDK", "RewardedAd dismissed " + ad.getAdUnitId());
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        Log.i("AdmobSDK", "RewardedAd failed to show " + ad.getAdUnitId() + ": " + adError.getMessage());
    }
}
