package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

/** Stand-in for Google Mobile Ads (play-services-ads), not served by the registries reached here: initialization and the request configuration are only logged. */
public class MobileAds {
    public static void initialize(Context context) {
        Log.i("MobileAds", "stand-in initialized");
    }

    public static void setRequestConfiguration(RequestConfiguration configuration) {
        Log.i("MobileAds", "request configuration: test devices " + configuration.testDeviceIds);
    }
}
