/*
 * Process-wide ad coordinator that loads AdMob interstitial and rewarded ads, shows them and
 * reports to an AdCallback. Loads wrap the caller's callback in AdLoadListener. A purchase stops
 * any load, and for interstitials so does a stored per-ad-unit value of 100 or more in
 * setting_admod.pref. forceShowInterstitial reads the same file and clears it once every 24 hours.
 * When it shows an ad, it puts up a non-cancelable loading dialog and passes the ad to a task that
 * runs 800 ms later; each path that skips showing ends in callback.onNextAction. forceShowRewardAd
 * shows a ready rewarded ad or starts a new load with the id that loadRewardAd stored.
 */
package app.ads6;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.elrino.aisupercam.App;
import com.elrino.aisupercam.R;
import com.google.android.gms.internal.ads.vc_2;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import adconfig.AdSdkConfig;
import admodel.AdInterstitial;
import admodel.AdResult;
import ads2.AdDebugLog;
import ads3.AdShowCallback;
import ads3.InterstitialLoadCallback;
import ads3.RewardedActivityLoadCallback;
import ads3.RewardedLoadCallback;
import app.billing.BillingManager;
import app.delegate.ActionRunnable;
import app.tracking.TrackingLabel;
import billing.ui.AdInitTask;
import dialog.loading.LoadingDialog;
import adtype.AdType;

public final class AdManager {
    public static volatile AdManager instance;

    public final StringBuilder logBuilder;
    public AdSdkConfig config;
    public Boolean enabledFlag;
    public Object facebookHelper;
    /**
     * Must be assigned before use: getContext returns it as is, and logTesterConfig dereferences
     * it without a null check.
     */
    public App application;
    public final TrackingLabel throttle;
    public final AtomicBoolean loading;
    /** Set once the ad networks were started after consent (AdsConsentManager.initAfterConsent). */
    public final AtomicBoolean isNetworkInitialized = new AtomicBoolean(false);

    /**
     * config, facebookHelper and application are left null here, and enabledFlag starts FALSE, so
     * isEnabled reports false until it is set.
     */
    public AdManager() {
        Boolean falseValue = Boolean.FALSE;
        this.logBuilder = new StringBuilder("");
        this.enabledFlag = falseValue;
        this.throttle = new TrackingLabel(TrackingLabel.defaultTiers);
        this.loading = new AtomicBoolean(false);
    }

    /** The tester flag (enabledFlag, set by five taps on the splash): tester logs and config lines. */
    public boolean isEnabled() {
        // Boolean.TRUE.equals treats a null enabledFlag as off instead of throwing on unboxing.
        return Boolean.TRUE.equals(enabledFlag);
    }

    /** The context the ad SDKs start with: the application. */
    public Context getContext() {
        return application;
    }

    public boolean isFlagEnabled() {
        return isEnabled();
    }

    /**
     * synchronized makes the null check and the creation a single step, so concurrent first calls
     * share one AdManager.
     */
    public static synchronized AdManager getInstance() {
        if (instance == null) {
            instance = new AdManager();
        }
        return instance;
    }
    /**
     * Either shows the ad through a delayed task or calls callback.onNextAction, directly or
     * through FullScreenAdListener.onDestroy. The caller must therefore continue from that
     * callback, not from the return.
     */
    public void forceShowInterstitial(Context context, AdCallback callback, AdResult interstitialAd) {

        long last_time = context.getSharedPreferences("velririo_ad_pref", 0).getLong("KEY_LAST_IMPRESSION_INTERSTITIAL_TIME", 0L);
        if (System.currentTimeMillis() - last_time < 0 * 1000L) {
            Log.i("AdSdk", "forceShowInterstitial: ignore by interval impression interstitial time");
            callback.onNextAction();

        }else if (interstitialAd == null || interstitialAd.interstitial == null) {
            Log.e("AdSdk", "forceShowInterstitial: ApInterstitialAd is not ready");
            callback.onNextAction();
        }else{
            if (interstitialAd.interstitial != null) {
                interstitialAd.interstitial.getAdUnitId();
            }
            // Relays impression, click, close and continue events to callback; every branch below
            // ends through it.
            FullScreenAdListener listener = new FullScreenAdListener(context, callback, interstitialAd);
            vc_2 instance2 = vc_2.f();

            com.google.android.gms.ads.interstitial.InterstitialAd ad = interstitialAd.interstitial;
            instance2.a = 3;
            // On first open, record KEY_FIRST_TIME to start the 24-hour window, and mark the app
            // as opened.
            if (!context.getSharedPreferences("setting.pref", 0).getBoolean("IS_FIRST_OPEN", false)) {
                context.getSharedPreferences("setting_admod.pref", 0).edit().putLong("KEY_FIRST_TIME", System.currentTimeMillis()).apply();
                context.getSharedPreferences("setting.pref", 0).edit().putBoolean("IS_FIRST_OPEN", true).apply();
            } else {
                long firstTime = context.getSharedPreferences("setting_admod.pref", 0).getLong("KEY_FIRST_TIME", System.currentTimeMillis());
                // 86400000 ms is 24 hours. With KEY_FIRST_TIME at T, a call at T plus 25 hours
                // clears the whole file, so each per-unit value read below becomes 0, and it
                // restarts the window at the current time.
                if (System.currentTimeMillis() - firstTime >= 86400000) {
                    // The clear must come before the new start time is written; the other order
                    // would erase KEY_FIRST_TIME right after setting it.
                    context.getSharedPreferences("setting_admod.pref", 0).edit().clear().apply();
                    context.getSharedPreferences("setting_admod.pref", 0).edit().putLong("KEY_FIRST_TIME", System.currentTimeMillis()).apply();
                }
            }
            // A purchase ends here with no ad; onDestroy calls callback.onNextAction.
            if (BillingManager.getInstance().isPurchased) {

                listener.onDestroy();
                return;
            }
            if (ad == null) {

                listener.onDestroy();
                return;
            }
            // The content callback is attached now, before the delayed show task is scheduled, so
            // it is in place before the ad can be shown.
            ad.setFullScreenContentCallback(new AdShowCallback(instance2, listener, context, ad, 0));
            String id = ad.getAdUnitId();
            // This integer is stored under the ad unit id in setting_admod.pref. At 100 or more
            // the whole block is skipped and the final onDestroy lets the caller go on, until the
            // 24-hour clear above resets the value to 0.
            if (context.getSharedPreferences("setting_admod.pref", 0).getInt(id, 0) < 100) {
                // a loading dialog is shown before every third request
                if (++instance2.a >= 3) {
                    // If this check fails, nothing is scheduled and onDestroy lets the caller
                    // continue.
                    if (ProcessLifecycleOwner.get().getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
                        try {
                            // A dialog left showing from an earlier call is dismissed before a new
                            // one replaces it; a dismiss error is only printed.
                            LoadingDialog loading = (LoadingDialog) instance2.e;
                            if (loading != null && loading.isShowing()) {
                                try {
                                    ((LoadingDialog) instance2.e).dismiss();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            // It is made non-cancelable so a back press cannot remove it during
                            // the 800 ms wait.
                            LoadingDialog loading2 = new LoadingDialog(context, 1, (byte) 0);
                            instance2.e = loading2;
                            ((LoadingDialog) instance2.e).setCancelable(false);
                            try {
                                // The impression is reported through listener.onPause before the
                                // dialog appears. If showing the dialog throws, onDestroy ends the
                                // flow and no task is scheduled.
                                listener.onPause();
                                ((Dialog) instance2.e).show();
                            } catch (Exception e2) {

                                listener.onDestroy();
                                return;
                            }
                        } catch (Exception e3) {
                            // If building the dialog fails, the field is cleared, and the task
                            // below is still scheduled, with no dialog.
                            instance2.e = null;
                            e3.printStackTrace();
                        }
                        // new Handler() binds to the calling thread's Looper, so this method must
                        // run on a thread that has one, normally the main thread.
                        new Handler().postDelayed(new AdInitTask(instance2, context, listener, ad, 17), 800);
                    } else {
                        listener.onDestroy();
                    }
                    instance2.a = 0;
                    return;
                }
                LoadingDialog loading3 = (LoadingDialog) instance2.e;
                if (loading3 != null) {
                    try {
                        ((Dialog) instance2.e).dismiss();
                    } catch (Exception e4) {
                        e4.printStackTrace();
                    }
                }

                listener.onDestroy();
                return;
            }
            listener.onDestroy();

        }
    }

    /**
     * Shows a ready rewarded ad, or reports through SettingsLauncher: onAdSkipped after a
     * purchase, and onAdFailed(0) when there is no AdMob rewarded ad. An ad that is not ready goes
     * straight to callback.onNextAction.
     */
    public void forceShowRewardAd(Activity activity, AdInterstitial rewardedInterstitialAd, AdCallback callback) {
        if (!rewardedInterstitialAd.isReady()) {
            Log.e("AdSdk", "forceShowRewardAd fail: reward ad not ready");
            callback.onNextAction();
            return;
        }
        if (rewardedInterstitialAd.rewardedAd != null) {
            rewardedInterstitialAd.rewardedAd.getAdUnitId();
        } else if (rewardedInterstitialAd.maxRewardedAd != null) {
            rewardedInterstitialAd.maxRewardedAd.getAdUnitId();
        }
        vc_2 instance2 = vc_2.f();
        SettingsLauncher launcher = new SettingsLauncher(callback, rewardedInterstitialAd, activity, 21);

        com.google.android.gms.ads.rewarded.RewardedAd rewardedInAd0 = rewardedInterstitialAd.rewardedAd;

        if (BillingManager.getInstance().isPurchased) {
            launcher.onAdSkipped();
            return;
        }

        // Here the ad is ready but holds no AdMob rewarded ad. A new load starts with the id that
        // loadRewardAd wrote into instance2.d, and the failure is reported at once, without
        // waiting for that load.
        if (rewardedInAd0 == null) {
            String rewardId = (String) instance2.d;
            if (Arrays.asList(activity.getResources().getStringArray(R.array.availible_applovin_inter_ids)).contains(rewardId)) {
                vc_2.d(activity, 4, rewardId);
            }
            if (!BillingManager.getInstance().isPurchased) {
                instance2.d = rewardId;
                if (!BillingManager.getInstance().isPurchased) {
                    com.bumptech.glide.c_2.w(activity, rewardId, AdType.REWARDED);
                    com.google.android.gms.ads.rewarded.RewardedAd.load(activity, rewardId, vc_2.e(null, null), new RewardedLoadCallback(instance2, activity, rewardId));
                }
            }
            launcher.onAdFailed(0);
        } else {
            AdShowCallback rewardedInAd = new AdShowCallback(instance2, launcher, activity, rewardedInAd0, 1);
            rewardedInAd0.setFullScreenContentCallback(rewardedInAd);
            // The content callback is set before show; ActionRunnable is the reward-earned
            // listener that show takes.
            rewardedInAd0.show(activity, new ActionRunnable(9, launcher));
        }
    }
    /**
     * Results arrive only through callback. A purchase, or a stored value of 100 or more for the
     * ad unit, calls onChange(null). onInterstitialLoaded then receives an AdResult with no
     * interstitial, which forceShowInterstitial treats as not ready.
     */
    public void loadInterstitial(Context context, String adUnitId, AdCallback callback) {
        AdResult interstitialAd = new AdResult(3);
        AdDebugLog.logInterstitial("Ad with id (" + adUnitId + ") starting load ad ...");

        AdLoadListener adLoadListener = new AdLoadListener(interstitialAd, callback, adUnitId, 0);
        vc_2 instance2 = vc_2.f();
        String[] applovin_ids = context.getResources().getStringArray(R.array.availible_applovin_inter_ids);
        List<String> asList = Arrays.asList(applovin_ids);
        if (asList.contains(adUnitId)) {
            vc_2.d(context, 3, adUnitId);
        }


        if (BillingManager.getInstance().isPurchased) {
            adLoadListener.onChange(null);
            return;
        }
        // This is the same limit of 100 in the same preference file that forceShowInterstitial
        // checks.
        if (context.getSharedPreferences("setting_admod.pref", 0).getInt(adUnitId, 0) < 100) {
            com.bumptech.glide.c_2.w(context, adUnitId, AdType.INTERSTITIAL);
            com.google.android.gms.ads.interstitial.InterstitialAd.load(context, adUnitId, vc_2.e(null, adUnitId), new InterstitialLoadCallback(context, adUnitId, adLoadListener));
        } else {
            adLoadListener.onChange(null);
        }
    }
    /**
     * Returns the holder at once, before loading finishes; the load reaches it only through
     * adLoadListener. After a purchase the empty holder is returned and callback is not called.
     * Unlike loadInterstitial, this method checks no per-unit limit.
     */
    public AdInterstitial loadRewardAd(Activity activity, String adUnitId, AdCallback callback) {
        AdInterstitial rewardedInterstitialAd = new AdInterstitial(3);

        AdDebugLog.logReward("Ad with id (" + adUnitId + ") starting load ad ...");

        // With adType 1, AdLoadListener reacts only to load failures.
        AdLoadListener adLoadListener = new AdLoadListener(rewardedInterstitialAd, callback, adUnitId, 1);
        vc_2 instance2 = vc_2.f();
        String[] applovin_ids = activity.getResources().getStringArray(R.array.availible_applovin_inter_ids);
        List<String> asList = Arrays.asList(applovin_ids);
        if (asList.contains(adUnitId)) {
            vc_2.d(activity, 4, adUnitId);
        }

        if (BillingManager.getInstance().isPurchased) {
            return rewardedInterstitialAd;
        }
        // forceShowRewardAd reads this id back to start a new load when its ad holds no AdMob
        // rewarded ad.
        instance2.d = adUnitId;
        if (!BillingManager.getInstance().isPurchased) {
            com.bumptech.glide.c_2.w(activity, adUnitId, AdType.REWARDED);
            com.google.android.gms.ads.rewarded.RewardedAd.load(activity, adUnitId, vc_2.e(null, adUnitId), new RewardedActivityLoadCallback(instance2, adLoadListener, activity, adUnitId));
        }
        return rewardedInterstitialAd;
    }
    /**
     * Writes SDK, Adjust, Appsflyer and Facebook settings to the tester log; application and
     * config must be non-null.
     */
    public void logTesterConfig(AdSdkConfig config) {
        AdDebugLog.logInfo("FOR_TESTER_CONFIG", "Version Lib Ads: 1.0.0-alpha01");
        AdDebugLog.logInfo("FOR_TESTER_CONFIG", "Target SDK: " + this.application.getApplicationInfo().targetSdkVersion);
        // Adjust lines appear only when an Adjust config exists; the environment text comes from
        // the sandbox flag.
        if (config.adjustConfig != null) {
            AdDebugLog.logInfo("FOR_TESTER_CONFIG", "Adjust config environment: " + (config.sandbox ? "sandbox" : "production"));
            AdDebugLog.logInfo("FOR_TESTER_CONFIG", "Adjust config token: " + config.adjustConfig.token);
            AdDebugLog.logInfo("FOR_TESTER_CONFIG", "Adjust config event name purchase: " + config.adjustConfig.eventNamePurchase);
            AdDebugLog.logInfo("FOR_TESTER_CONFIG", "Adjust config event ad impression: " + config.adjustConfig.eventAdImpression);

        }
        if (config.appsflyerConfig != null) {
            AdDebugLog.logInfo("FOR_TESTER_CONFIG", "Appsflyer config enable: false");

            AdDebugLog.logInfo("FOR_TESTER_CONFIG", "Appsflyer config event ad impression: ");

            AdDebugLog.logInfo("FOR_TESTER_CONFIG", "Appsflyer config dev key: " + config.appsflyerConfig.devKey);
        }
        try {
            // GET_META_DATA is needed for applicationInfo.metaData to be filled; without it the
            // bundle is null.
            ApplicationInfo applicationInfo = this.application.getPackageManager().getApplicationInfo(this.application.getPackageName(), PackageManager.GET_META_DATA);
            Bundle bundle = applicationInfo.metaData;
            if (bundle == null) {
                Log.w("AdSdk", "MetaData is null");
                return;
            }
            Object facebookAppId = bundle.get("com.facebook.sdk.ApplicationId");
            Object facebookClientToken = applicationInfo.metaData.get("com.facebook.sdk.ClientToken");
            if (facebookAppId != null) {
                AdDebugLog.logInfo("FOR_TESTER_CONFIG", "Facebook App ID: " + facebookAppId);
            }
            if (facebookClientToken != null) {
                AdDebugLog.logInfo("FOR_TESTER_CONFIG", "Facebook Client Token: " + facebookClientToken);
            }
        } catch (Exception e) {
            Log.e("AdSdk", "Error getting Facebook meta-data: " + e.getMessage(), e);
        }
    }
}
