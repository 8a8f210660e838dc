package com.facebook.ads;

/** Stand-in for Meta Audience Network (com.facebook.ads), not served by the registries reached here. */
public interface AdListener {
    void onError(Ad ad, AdError adError);
    void onAdLoaded(Ad ad);
    void onAdClicked(Ad ad);
    void onLoggingImpression(Ad ad);
}
