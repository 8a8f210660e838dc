package app.ads6;

import android.app.Activity;
import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.rewarded.RewardItem;

import admodel.AdInterstitial;
import app.util2.AppHelpers;

/**
 * The events of one rewarded show that AdManager.forceShowRewardAd starts (kind 21), handed to the
 * caller's AdCallback. Every end (skipped for a purchased user, failed, closed) lets the caller go on
 * with onNextAction; an earned reward is onAdCompleted. The ad is used up once it closed or failed.
 * AdManager imports it as settings.SettingsLauncher; it lives here because the settings package is
 * another owner's.
 */
public final class SettingsLauncher extends AppHelpers {
    private final AdCallback callback;
    private final AdInterstitial rewardedInterstitialAd;
    private final Activity activity;
    private final int kind;

    public SettingsLauncher(AdCallback callback, AdInterstitial rewardedInterstitialAd, Activity activity, int kind) {
        this.callback = callback;
        this.rewardedInterstitialAd = rewardedInterstitialAd;
        this.activity = activity;
        this.kind = kind;
    }

    public void onAdSkipped() {
        callback.onNextAction();
    }

    public void onAdFailed(int code) {
        Log.e("AdSdk", "forceShowRewardAd fail: code " + code);
        callback.onAdShowFailed(new AdErrorWrapper("Rewarded ad not shown, code " + code));
        callback.onNextAction();
    }

    public void onUserEarnedReward(RewardItem rewardItem) {
        callback.onAdCompleted();
    }

    @Override
    public void onStart() {
        rewardedInterstitialAd.showing = true;
        callback.onAdShown();
    }

    @Override
    public void onPause() {
        callback.onAdImpression();
    }

    @Override
    public void onResume() {
        callback.onAdClicked();
    }

    @Override
    public void onStop() {
        rewardedInterstitialAd.showing = false;
        rewardedInterstitialAd.rewardedAd = null;
        callback.onAdClosed();
        callback.onNextAction();
    }

    @Override
    public void onAction(AdError adError) {
        rewardedInterstitialAd.showing = false;
        rewardedInterstitialAd.rewardedAd = null;
        callback.onAdShowFailed(new AdErrorWrapper(adError));
        callback.onNextAction();
    }
}
