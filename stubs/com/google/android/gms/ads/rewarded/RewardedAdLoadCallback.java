package com.google.android.gms.ads.rewarded;

import com.google.android.gms.ads.AdLoadCallback;

/** Stand-in for Google Mobile Ads (play-services-ads), not served by the registries reached here. */
public abstract class RewardedAdLoadCallback extends AdLoadCallback<RewardedAd> {}
