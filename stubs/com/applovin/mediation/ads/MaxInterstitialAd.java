package com.applovin.mediation.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;

/** Stand-in for AppLovin MAX (com.applovin.mediation), not served by the registries reached here: an interstitial that
 * shows with no network by reporting displayed, then hidden, each posted to the main looper.
 */
public class MaxInterstitialAd implements MaxAd {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private final String adUnitId;
    private MaxAdListener listener;

    public MaxInterstitialAd(String adUnitId, Activity activity) {
        this.adUnitId = adUnitId;
    }

    @Override
    public String getAdUnitId() { return adUnitId; }

    public void setListener(MaxAdListener listener) {
        this.listener = listener;
    }

    public void showAd(Activity activity) {
        MAIN.post(() -> {
            if (listener == null) return;
            listener.onAdDisplayed(this);
            MAIN.post(() -> listener.onAdHidden(this));
        });
    }
}
