/*
 * Base ad-event listener with no-op defaults, so a subclass overrides only the hooks it needs;
 * AdManager, AdLoadListener and FullScreenAdListener call it to report load, show, click and close
 * outcomes.
 */
package app.ads6;

import app.ads6.AdErrorWrapper;

import admodel.AdResult;
import admodel.NativeAdHandle;

public abstract class AdCallback {
        public void onAdShown() {}
        public void onAdClosed() {}
        public void onAdLoadFailed(AdErrorWrapper error) {}
        public void onAdShowFailed(AdErrorWrapper error) {}
        public void onAdClicked() {}
        public void onAdCompleted() {}
        public void onInterstitialLoaded(AdResult interstitialAd) {}
        public void onAdImpression() {}
        public void onRewardedAdLoaded(NativeAdHandle ad) {}
        /**
         * AdManager and FullScreenAdListener call this whenever a show is skipped, refused or
         * finished and the caller should go on.
         */
        public void onNextAction() {}
        public void onNativeAdLoaded(com.google.android.gms.ads.nativead.NativeAd ad) {}
    }
