package ads.load

/** The options NativeAdHelper.loadAd is called with: the default load (cached ad first, else a fresh load). */
object AdLoadOptions
