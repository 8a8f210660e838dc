package com.facebook.ads;

/** Stand-in for Meta Audience Network (com.facebook.ads), not served by the registries reached here. */
public interface InterstitialAdListener extends AdListener {
    void onInterstitialDisplayed(Ad ad);
    void onInterstitialDismissed(Ad ad);
}
