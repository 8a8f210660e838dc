package com.bumptech.glide;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.ResponseInfo;

import adtype.AdType;

/**
 * The app's ad tracking helpers (an app class that R8 placed under this package; see
 * survey/missing.md): w reports that an ad is requested, v that it loaded, with its response info.
 * Both go to the log under "AdTracking".
 */
public final class c_2 {
    private c_2() {}

    public static void w(Context context, String adUnitId, AdType type) {
        Log.d("AdTracking", "request " + type + " - " + adUnitId);
    }

    /** An ad was clicked. */
    public static void p(Context context, String adUnitId) {
        Log.d("AdTracking", "clicked - " + adUnitId);
    }

    public static void v(Context context, String adUnitId, AdType type, ResponseInfo responseInfo) {
        Log.d("AdTracking", "loaded " + type + " - " + adUnitId + " - " + responseInfo);
    }
}
