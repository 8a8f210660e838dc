package com.google.android.gms.ads.nativead;

/** Stand-in for Google Mobile Ads (play-services-ads), not served by the registries reached here: the native ad type. An AdLoader
 * loads one with no network for any non-blank ad unit id (see StandInAds); it carries no assets.
 */
public abstract class NativeAd {
    public abstract void destroy();

    /** Called by an AdLoader with the loaded native ad. */
    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }
}
