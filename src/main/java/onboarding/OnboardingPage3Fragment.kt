package onboarding

import ads.remoteconfig.ConfigKeys
import ads.remoteconfig.EnableOnboarding2Screen.INSTANCE as EnableOnboarding2Screen
import ads.remoteconfig.EnableOnboarding3Screen.INSTANCE as EnableOnboarding3Screen
import ads.remoteconfig.EnableOnboarding4Screen.INSTANCE as EnableOnboarding4Screen
import ads.remoteconfig.EnableOnboarding5Screen.INSTANCE as EnableOnboarding5Screen
import app.onboarding2.OnboardingContentWithAd

/**
 * OB1, variant 3: VslTemplate4OnboardingActivity picks this variant by which OB1 native ad
 * preload is pending (PRELOAD_KEY_NATIVE_OB1_2FLOOR_1). Its layout is the
 * OnboardingContentWithAd config's layoutId.
 */
class OnboardingPage3Fragment : BaseOnboardingFragment() {
    override fun getLayoutId(): Int = screenConfig<OnboardingContentWithAd>().layoutId

    override fun hasNextPage(): Boolean = with(ConfigKeys.DEFAULT_KEYS) {
        getFirstOpenBoolean(EnableOnboarding2Screen) || getFirstOpenBoolean(EnableOnboarding3Screen) ||
            getFirstOpenBoolean(EnableOnboarding4Screen) || getFirstOpenBoolean(EnableOnboarding5Screen)
    }
}
