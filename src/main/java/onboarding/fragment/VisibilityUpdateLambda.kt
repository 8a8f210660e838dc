package onboarding.fragment

import android.view.View
import ads.load.Failed
import ads.load.LoadState
import ads.load.Loading
import ads.remoteconfig.ButtonSkipAdsOnboarding2
import ads.remoteconfig.ConfigKeys
import com.elrino.aisupercam.R

/**
 * Cập nhật visibility của native ad, nút bỏ qua quảng cáo và view thay thế theo trạng thái tải quảng cáo.
 */
class VisibilityUpdateLambda(
    private val fragment: Onboarding2Fragment,
) : suspend (LoadState) -> Unit {
    override suspend fun invoke(state: LoadState) {
        // The placeholder shows only while the ad is loading or has failed and no native ad exists
        // yet. A loaded ad wins even during a reload.
        val showPlaceholder = when (state) {
            is Loading, is Failed -> fragment.nativeAdLoader()?.nativeAd == null
            else -> false
        }
        // The ad view and the placeholder always take opposite visibility.
        fragment.getNativeAdView().visibility = if (showPlaceholder) View.GONE else View.VISIBLE
        fragment.requireView().findViewById<View>(R.id.btn_skip_ads).visibility =
            if ((fragment.nativeAdLoader()?.nativeAd != null) && ConfigKeys.prefs.getBoolean(ButtonSkipAdsOnboarding2)) View.VISIBLE else View.GONE
        fragment.requireView().findViewById<View>(R.id.includeFacebook).visibility =
            if (showPlaceholder) View.VISIBLE else View.GONE
    }
}
