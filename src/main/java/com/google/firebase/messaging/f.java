package com.google.firebase.messaging;

import android.content.Context;

import com.google.android.gms.ads.MobileAds;

import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

/**
 * An app runnable that R8 placed under this package (like vc_2). The tree runs it in one form, kind
 * 1, from AdsConsentManager.initAfterConsent on a single-thread executor of its own: it starts the
 * Google Mobile Ads SDK with the application context, then shuts that executor down, since it
 * served only this task. The test device list goes to the SDK's request configuration, which the
 * caller sets itself.
 */
public final class f implements Runnable {
    private final Context context;
    private final Executor executor;

    public f(List<String> testDeviceList, Context context, Executor executor, int kind) {
        this.context = context;
        this.executor = executor;
    }

    @Override
    public void run() {
        MobileAds.initialize(context);
        if (executor instanceof ExecutorService) {
            ((ExecutorService) executor).shutdown();
        }
    }
}
