package onboarding.fragment

import adstate.AdUiState
import android.app.Activity
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import com.facebook.shimmer.ShimmerFrameLayout
import com.velririo.tutorial.vsltemplate4.onboarding.VslTemplate4OnboardingActivity

/**
 * The full-screen native page (configLayoutId, tagged page): once the load has ended with no ad in
 * adView, the page's default view (viewFull) stands in its place and the onboarding's navigation
 * comes back; while an ad is shown the navigation stays hidden.
 */
class FullScreenNativeAdStateHandlerV2(
    private val adView: FrameLayout,
    private val viewFull: View,
    private val shimmerAd: ShimmerFrameLayout,
    private val configLayoutId: Int,
    private val activity: Activity,
    private val page: String,
) {
    fun handleState(state: AdUiState) {
        Log.d("FO_FullScreenNative", "$page ($configLayoutId): $state")
        if (state != AdUiState.Loaded && state != AdUiState.Failed) return
        val noAd = adView.childCount == 0
        shimmerAd.stopShimmer()
        shimmerAd.visibility = View.GONE
        adView.visibility = if (noAd) View.GONE else View.VISIBLE
        viewFull.visibility = if (noAd) View.VISIBLE else View.GONE
        (activity as? VslTemplate4OnboardingActivity)?.getNavigationView()?.visibility =
            if (noAd) View.VISIBLE else View.INVISIBLE
    }
}
