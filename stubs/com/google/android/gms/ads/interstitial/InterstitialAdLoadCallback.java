package com.google.android.gms.ads.interstitial;

import com.google.android.gms.ads.AdLoadCallback;

/** Stand-in for Google Mobile Ads (play-services-ads), not served by the registries reached here. */
public abstract class InterstitialAdLoadCallback extends AdLoadCallback<InterstitialAd> {}
