package admodel;

/** A loaded rewarded/native ad as handed to AdCallback.onRewardedAdLoaded. */
public class NativeAdHandle {}
