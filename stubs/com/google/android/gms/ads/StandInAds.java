package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

/** Stand-in for Google Mobile Ads (play-services-ads), not served by the registries reached here: the shared rules of the stand-in ads. A load
 * completes on the main looper, posted like the SDK's callbacks; it succeeds for any ad unit id
 * except a blank one, which fails with ERROR_CODE_INVALID_REQUEST (1). A show reports shown and
 * impression, then dismissed, each posted to the main looper.
 */
public final class StandInAds {
    public static final int ERROR_CODE_INVALID_REQUEST = 1;
    public static final String DOMAIN = "com.google.android.gms.ads";

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private StandInAds() {}

    public static void post(Runnable runnable) {
        MAIN.post(runnable);
    }

    /** The load error for an ad unit id, or null when the load succeeds. */
    public static LoadAdError loadError(String adUnitId) {
        if (adUnitId == null || adUnitId.trim().isEmpty()) {
            return new LoadAdError(ERROR_CODE_INVALID_REQUEST, "Invalid ad unit id", DOMAIN);
        }
        return null;
    }

    /** Shown, impression, then dismissed; with no callback set nothing is reported. */
    public static void show(FullScreenContentCallback callback, Runnable beforeDismiss) {
        post(() -> {
            if (callback != null) {
                callback.onAdShowedFullScreenContent();
                callback.onAdImpression();
            }
            post(() -> {
                if (beforeDismiss != null) beforeDismiss.run();
                if (callback != null) callback.onAdDismissedFullScreenContent();
            });
        });
    }
}
