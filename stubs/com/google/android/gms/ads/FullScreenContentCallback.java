package com.google.android.gms.ads;

/** Stand-in for Google Mobile Ads (play-services-ads), not served by the registries reached here: events of a shown full-screen ad. */
public abstract class FullScreenContentCallback {
    public void onAdClicked() {}
    public void onAdDismissedFullScreenContent() {}
    public void onAdFailedToShowFullScreenContent(AdError adError) {}
    public void onAdImpression() {}
    public void onAdShowedFullScreenContent() {}
}
