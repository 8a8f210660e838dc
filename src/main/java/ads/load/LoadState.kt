package ads.load

/** The state of a native ad slot's load; LoadedAd is the loaded state. */
abstract class LoadState
