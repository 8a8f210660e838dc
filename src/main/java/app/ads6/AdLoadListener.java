/*
 * Receives AdMob load and show results for one ad unit and forwards them to an AdCallback. adType
 * picks the handling: 0 for the interstitial loads that loadInterstitial starts, 1 for the
 * rewarded loads that loadRewardAd starts. For type 1 only load failures are reported; the loaded
 * and show-failed hooks act for type 0 alone, and both load-failure branches differ only in which
 * debug log they write.
 */
package app.ads6;

import adcore.AdHolder;

import android.util.Log;

import app.ads6.AdErrorWrapper;

import com.google.android.gms.ads.LoadAdError;

import ads2.AdDebugLog;
import app.util2.AppHelpers;
import admodel.AdResult;

public final class AdLoadListener extends AppHelpers {
    public final int adType;
    public final AdHolder adHolder;
    public final AdCallback callback;
    public final String adId;

    public AdLoadListener(AdHolder adHolder, AdCallback callback, String adId, int adType) {
        this.adType = adType;
        this.adHolder = adHolder;
        this.callback = callback;
        this.adId = adId;
    }

    /**
     * For type 0 the holder must be an AdResult, as loadInterstitial passes. ad is null when
     * loadInterstitial stops early, so the caller then gets a result that holds no interstitial.
     */
    @Override
    public void onChange(com.google.android.gms.ads.interstitial.InterstitialAd ad) {
        switch (this.adType){
            case 0:
                Log.d("AdSdk", "Admob onInterstitialLoad");
                AdResult result = (AdResult) this.adHolder;
                result.setInterstitial(ad);
                this.callback.onInterstitialLoaded(result);
                AdDebugLog.logInterstitial("Ad with id(" + this.adId + ") has loaded successfully");
        }
    }

    @Override
    public void onAction(com.google.android.gms.ads.AdError adError) {
        switch (this.adType){
            case 0:
                this.callback.onAdShowFailed(new AdErrorWrapper(adError));
        }
    }

    @Override
    public final void onEvent(LoadAdError loadAdError) {
        switch (this.adType){
            case 0:
                AdErrorWrapper error = new AdErrorWrapper(loadAdError);
                this.callback.onAdLoadFailed(error);
                AdDebugLog.logInterstitial("Ad with id(" + this.adId + ") has load error with result: " + loadAdError.getMessage() + "");
                break;
            default:
                AdErrorWrapper error2 = new AdErrorWrapper(loadAdError);
                this.callback.onAdLoadFailed(error2);
                AdDebugLog.logReward("Ad with id (" + this.adId + ") load ad fail: " + loadAdError.getMessage());
        }
    }
}
