/*
 * Relays full-screen interstitial events from the AppHelpers hooks to an AdCallback for
 * forceShowInterstitial. Start is reported as shown, resume as a click, pause as an impression,
 * and destroy as the signal to continue.
 */
package app.ads6;

import android.content.Context;
import android.util.Log;

import app.ads6.AdErrorWrapper;

import app.util2.AppHelpers;
import admodel.AdResult;

public final class FullScreenAdListener extends AppHelpers {
    public final AdCallback callback;
    public final AdResult interstitialAd;

    public FullScreenAdListener(Context context, AdCallback callback, AdResult interstitialAd) {
        super();
        this.callback = callback;
        this.interstitialAd = interstitialAd;
    }

    @Override
    public final void onStart() {
        this.callback.onAdShown();
    }

    /**
     * Clearing the interstitial after a close or a show failure makes this AdResult count as not
     * ready in forceShowInterstitial, so it cannot be passed to a second show there.
     */
    @Override
    public final void onStop() {
        Log.d("AdSdk", "onAdClosed: ");
        this.callback.onAdClosed();
        this.interstitialAd.setInterstitial(null);
    }

    @Override
    public final void onAction(com.google.android.gms.ads.AdError error) {
        Log.d("AdSdk", "onAdFailedToShow: ");
        this.callback.onAdShowFailed(new AdErrorWrapper(error));
        this.interstitialAd.setInterstitial(null);
    }

    @Override
    public final void onResume() {
        this.callback.onAdClicked();
    }

    @Override
    public final void onPause() {
        this.callback.onAdImpression();
    }

    @Override
    public final void onDestroy() {
        Log.d("AdSdk", "onNextAction: ");
        this.callback.onNextAction();
    }
}
