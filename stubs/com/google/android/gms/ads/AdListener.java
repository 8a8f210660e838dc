package com.google.android.gms.ads;

/** Stand-in for Google Mobile Ads (play-services-ads), not served by the registries reached here: ad events of an AdLoader. */
public abstract class AdListener {
    public void onAdFailedToLoad(LoadAdError error) {}
    public void onAdLoaded() {}
    public void onAdImpression() {}
    public void onAdClicked() {}
    public void onAdClosed() {}
}
