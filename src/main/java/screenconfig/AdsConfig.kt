package screenconfig

/** The ads of a screen: whether its native ad shows and from which ad unit. */
class AdsConfig {
    var showNative: Boolean = false
    var nativeAdUnitId: String = ""
}
