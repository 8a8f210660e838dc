package com.google.android.gms.ads.rewarded;

/** Stand-in for Google Mobile Ads (play-services-ads), not served by the registries reached here: the reward of a rewarded ad. */
public interface RewardItem {
    int getAmount();
    String getType();
}
