package billing.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.internal.ads.vc_2;

import app.util2.AppHelpers;

/**
 * The show that AdManager.forceShowInterstitial posts 800 ms after its loading dialog (kind 17):
 * the interstitial is shown on the activity it was asked from; without an activity the dialog is
 * closed and the caller goes on.
 */
public final class AdInitTask implements Runnable {
    private final vc_2 loader;
    private final Context context;
    private final AppHelpers listener;
    private final InterstitialAd ad;
    private final int kind;

    public AdInitTask(vc_2 loader, Context context, AppHelpers listener, InterstitialAd ad, int kind) {
        this.loader = loader;
        this.context = context;
        this.listener = listener;
        this.ad = ad;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (context instanceof Activity) {
            ad.show((Activity) context);
            return;
        }
        if (loader.e != null) {
            ((Dialog) loader.e).dismiss();
            loader.e = null;
        }
        listener.onDestroy();
    }
}
