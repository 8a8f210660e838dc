/*
 * Reports a failed load when run: calls onError on the stored listener with the stored ad and an
 * AdError with code -1 whose message asks to check the dex asset.
 */
package com.facebook.ads.internal.dynamicloading;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;

public final class e implements Runnable {
    public final Ad b;
    public final AdListener a;

    public e(AdListener adListener, Ad ad) {
        this.a = adListener;
        this.b = ad;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.a.onError(this.b, new AdError(-1, "Can't load Audience Network Dex. Please, check that audience_network.dex is inside of assets folder."));
    }
}
