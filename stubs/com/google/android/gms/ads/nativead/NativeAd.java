package com.google.android.gms.ads.nativead;

/** Stand-in for Google Mobile Ads (play-services-ads), not served by the registries reached here: the native ad type (the stand-in serves no native ads). */
public abstract class NativeAd {
    public abstract void destroy();
}
