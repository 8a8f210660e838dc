package nativeads

/** Names a native ad slot by [kind] (28: the photo picker's). */
class NativeAdsLambdas(val kind: Int)
