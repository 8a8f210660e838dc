package adstate

/**
 * The state of a native ad slot (NativeAdHelper.adState): nothing asked yet, loading, an ad shown,
 * or the load ended with no ad.
 */
sealed class AdUiState {
    object Idle : AdUiState()
    object Loading : AdUiState()
    object Loaded : AdUiState()
    object Failed : AdUiState()
}
