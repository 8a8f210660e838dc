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

    /** The empty holder a feature keeps while its load runs (status 2, which the gates read as loading). */
    public AdInterstitial() {
        super(2);
    }

    /** Set while the ad is on screen. */
    public boolean showing;

    public boolean isShowing() {
        return showing;
    }

    public boolean isReady() {
        return rewardedAd != null || maxRewardedAd != null;
    }

    /** The names other callers read the status and readiness by (adStatus / loadState, isAdReady / isReward). */
    public int getAdStatus() {
        return status;
    }

    public int getLoadState() {
        return status;
    }

    public boolean isAdReady() {
        return isReady();
    }

    public boolean isReward() {
        return isReady();
    }
}
