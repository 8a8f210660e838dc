package admodel;

import adcore.AdHolder;
import com.applovin.mediation.ads.MaxRewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAd;

/**
 * Holds one rewarded ad (AdMob or AppLovin MAX) as AdManager.loadRewardAd returns it; it is filled
 * when the load completes and is ready while it holds an ad.
 */
public class AdInterstitial extends AdHolder {
    public RewardedAd rewardedAd;
    public MaxRewardedAd maxRewardedAd;

    public AdInterstitial(int status) {
        super(status);
    }

    public boolean isReady() {
        return rewardedAd != null || maxRewardedAd != null;
    }
}
