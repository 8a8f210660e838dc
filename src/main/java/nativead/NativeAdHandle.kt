package nativead

/** A loaded native ad (ads.load.LoadedNativeAd): admodel.NativeAdHandle. */
typealias NativeAdHandle = admodel.NativeAdHandle
