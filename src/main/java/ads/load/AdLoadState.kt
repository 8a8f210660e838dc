package ads.load

/**
 * The load state a page sets on its NativeAdHelper (loadState): NOT_LOADED asks the helper to load
 * (or take the preloaded) ad now.
 */
enum class AdLoadState {
    NOT_LOADED,
}
