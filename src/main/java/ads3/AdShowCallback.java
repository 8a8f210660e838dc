package ads3;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.internal.ads.vc_2;

import app.util2.AppHelpers;

/**
 * Full-screen events of an ad that AdManager shows, handed to the app listener (see AppHelpers):
 * kind 0 an interstitial (FullScreenAdListener), kind 1 a rewarded ad (SettingsLauncher). A click
 * counts against the ad unit in setting_admod.pref, the per-day cap AdManager reads; an
 * interstitial shown stores KEY_LAST_IMPRESSION_INTERSTITIAL_TIME, the interval AdManager checks.
 * An interstitial's end (dismissed or failed) closes the loading dialog and lets the caller go on;
 * its impression is reported by AdManager before the show.
 */
public final class AdShowCallback extends FullScreenContentCallback {
    private final vc_2 loader;
    private final AppHelpers listener;
    private final Context context;
    private final String adUnitId;
    private final int kind;

    public AdShowCallback(vc_2 loader, AppHelpers listener, Context context, Object ad, int kind) {
        this.loader = loader;
        this.listener = listener;
        this.context = context;
        this.adUnitId = ad instanceof com.google.android.gms.ads.interstitial.InterstitialAd
                ? ((com.google.android.gms.ads.interstitial.InterstitialAd) ad).getAdUnitId()
                : ((com.google.android.gms.ads.rewarded.RewardedAd) ad).getAdUnitId();
        this.kind = kind;
    }

    @Override
    public void onAdShowedFullScreenContent() {
        if (kind == 0) {
            context.getSharedPreferences("velririo_ad_pref", 0).edit()
                    .putLong("KEY_LAST_IMPRESSION_INTERSTITIAL_TIME", System.currentTimeMillis()).apply();
        }
        listener.onStart();
    }

    @Override
    public void onAdImpression() {
        if (kind != 0) {
            listener.onPause();
        }
    }

    @Override
    public void onAdClicked() {
        SharedPreferences prefs = context.getSharedPreferences("setting_admod.pref", 0);
        prefs.edit().putInt(adUnitId, prefs.getInt(adUnitId, 0) + 1).apply();
        listener.onResume();
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        if (kind == 0) {
            dismissDialog();
            listener.onDestroy();
        }
        listener.onStop();
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        if (kind == 0) {
            dismissDialog();
        }
        listener.onAction(adError);
        if (kind == 0) {
            listener.onDestroy();
        }
    }

    private void dismissDialog() {
        Dialog dialog = (Dialog) loader.e;
        if (dialog != null && dialog.isShowing()) {
            try {
                dialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        loader.e = null;
    }
}
