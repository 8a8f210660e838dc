package admodel;

/** A loaded rewarded/native ad as handed to AdCallback.onRewardedAdLoaded. */
public class NativeAdHandle {
    /** The ad unit the ad was loaded from (ads.load.LoadedNativeAd logs it). */
    public String adUnitId;
}
