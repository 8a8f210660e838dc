package app.ads6;

import com.google.firebase.messaging.q_2;

import admodel.AdResult;
import admodel.NativeAdHandle;

/**
 * Every hook defaults to a no-op, so subclasses override only the events they need and all others
 * are silently dropped.
 */
public abstract class AdCallback {
        public void onAdShown() {}
        public void onAdClosed() {}
        public void onAdLoadFailed(q_2 error) {}
        public void onAdShowFailed(q_2 error) {}
        public void onAdClicked() {}
        public void onAdCompleted() {}
        public void onInterstitialLoaded(AdResult interstitialAd) {}
        public void onAdImpression() {}
        public void onRewardedAdLoaded(NativeAdHandle ad) {}
        public void onNextAction() {}
        public void onNativeAdLoaded(g9.c_2 ad) {}
    }
