package app.ads6;

import adcore.AdHolder;

import android.util.Log;

import com.google.firebase.messaging.q_2;

import r8.n_2;

import ads2.AdDebugLog;
import app.util2.AppHelpers;
import admodel.AdResult;

/**
 * Bridges SDK load and show results to an AdCallback; adType 0 is the interstitial path, any other
 * value takes the rewarded logging path.
 */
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

    @Override
    public void onChange(C8.a_2 ad) {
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
    public void onAction(r8.a_2 adError) {
        switch (this.adType){
            case 0:
                this.callback.onAdShowFailed(new q_2(adError));
        }
    }

    @Override
    public final void onEvent(n_2 loadAdError) {
        // Both branches report the failure; they differ only in which debug log gets the message.
        switch (this.adType){
            case 0:
                q_2 error = new q_2(loadAdError);
                this.callback.onAdLoadFailed(error);
                AdDebugLog.logInterstitial("Ad with id(" + this.adId + ") has load error with result: " + loadAdError.b + "");
                break;
            default:
                q_2 error2 = new q_2(loadAdError);
                this.callback.onAdLoadFailed(error2);
                AdDebugLog.logReward("Ad with id (" + this.adId + ") load ad fail: " + loadAdError.b);
        }
    }
}
