package adlistener

import ads.nativead.NativeAdHelper
import app.ads6.AdErrorWrapper
import app.onboarding.fragment.OnboardingNativeAdFullScreenFragment
import com.velririo.tutorial.vsltemplate4.onboarding.VslTemplate4OnboardingActivity

/**
 * The native-ad listener of an onboarding ad page (kind 5: the full-screen ad page). A full-screen
 * ad page whose ad fails to load has nothing to show, so the onboarding moves on.
 */
class AdPageListener(
    private val page: OnboardingNativeAdFullScreenFragment,
    private val kind: Int,
    @Suppress("unused") private val helper: NativeAdHelper,
) : app.ads6.AdCallback() {
    override fun onAdLoadFailed(error: AdErrorWrapper?) {
        if (kind == 5) {
            (page.parentOnboarding as? VslTemplate4OnboardingActivity)?.onNextClicked()
        }
    }
}
