package onboarding.fragment

import android.view.View
import ads.load.LoadState
import com.velririo.tutorial.vsltemplate4.onboarding.VslTemplate4OnboardingActivity

/**
 * Ẩn/hiện vùng quảng cáo của activity onboarding tùy theo đã có native ad hay chưa.
 */
class ViewVisibilityLambda(private val fragment: Onboarding2Fragment) : suspend (LoadState) -> Unit {
    override suspend fun invoke(state: LoadState) {
        (fragment.activity as VslTemplate4OnboardingActivity).nativeAdContainer()?.let {
            // The state is ignored. INVISIBLE keeps the container's layout space once an ad
            // exists.
            it.visibility = if (fragment.nativeAdLoader()?.nativeAd == null) View.VISIBLE else View.INVISIBLE
        }
    }
}
