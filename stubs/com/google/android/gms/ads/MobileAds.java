package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

/** Stand-in for Google Mobile Ads (play-services-ads), not served by the registries reached here: initialization only logs. */
public class MobileAds {
    public static void initialize(Context context) {
        Log.i("MobileAds", "stand-in initialized");
    }
}
