package com.google.android.gms.internal.ads;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.rewarded.RewardedAd;


/**
 * The app's AdMob wrapper singleton (an app class that R8 placed under this package; see
 * survey/missing.md), as AdManager and the ads3 load callbacks use it: a counts the show requests
 * (a loading dialog comes before every third), c is set once the app start finished, d keeps the
 * rewarded ad unit id for a later load, e the loading dialog on screen, f the application context,
 * g the rewarded ad last loaded.
 */
public final class vc_2 {
    private static vc_2 instance;

    public int a;
    /** Set while an app-open ad turn runs (banner clicks then count as clicks from the open ad). */
    public boolean b;
    public Boolean c = Boolean.FALSE;
    public Object d;
    public Object e;
    public Context f;
    public RewardedAd g;

    public static synchronized vc_2 f() {
        if (instance == null) {
            instance = new vc_2();
        }
        return instance;
    }

    /**
     * Notes an ad unit listed in R.array.availible_applovin_inter_ids (type 3 interstitial, 4
     * rewarded); the caller then goes on with its AdMob load.
     */
    public static void d(Context context, int type, String adUnitId) {
        Log.d("AdSdk", "AppLovin ad unit " + adUnitId + " (type " + type + ")");
    }

    /** The request for a load; params and the ad unit id add no targeting here. */
    public static AdRequest e(Object params, String adUnitId) {
        return new AdRequest.Builder().build();
    }
}
