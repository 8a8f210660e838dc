package app.delegate;

import com.google.android.gms.ads.rewarded.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;

import app.ads6.SettingsLauncher;

/**
 * The reward listener AdManager.forceShowRewardAd hands to the rewarded ad (kind 9): the earned
 * reward goes to the show's SettingsLauncher.
 */
public final class ActionRunnable implements OnUserEarnedRewardListener {
    private final int kind;
    private final Object target;

    public ActionRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onUserEarnedReward(RewardItem rewardItem) {
        ((SettingsLauncher) target).onUserEarnedReward(rewardItem);
    }
}
