package com.google.android.gms.ads.rewarded;

/** Stand-in for Google Mobile Ads (play-services-ads), not served by the registries reached here. */
public interface OnUserEarnedRewardListener {
    void onUserEarnedReward(RewardItem rewardItem);
}
