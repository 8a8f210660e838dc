package onboarding.fragment

import adstate.AdUiState
import ads.nativead.NativeAdHelper
import android.view.View
import android.widget.FrameLayout
import com.facebook.shimmer.ShimmerFrameLayout

/**
 * Shows a page's native ad slot by its helper's state: the shimmer while the ad loads, the ad view
 * once an ad is in it, neither when the load ended with no ad (a small ad keeps its space).
 */
class NativeAdStateHandler(
    private val shimmerContainerFull: ShimmerFrameLayout,
    private val nativeAdHelper: NativeAdHelper?,
    private val nativeAdView: FrameLayout,
    private val isSmallAd: Boolean,
) {
    fun handleState(state: AdUiState) {
        when (state) {
            AdUiState.Loading -> {
                nativeAdView.visibility = View.VISIBLE
                shimmerContainerFull.visibility = View.VISIBLE
                shimmerContainerFull.startShimmer()
            }
            AdUiState.Loaded, AdUiState.Failed -> {
                shimmerContainerFull.stopShimmer()
                shimmerContainerFull.visibility = View.GONE
                nativeAdView.visibility = when {
                    nativeAdHelper?.nativeAd != null -> View.VISIBLE
                    isSmallAd -> View.INVISIBLE
                    else -> View.GONE
                }
            }
            AdUiState.Idle -> {}
        }
    }
}
