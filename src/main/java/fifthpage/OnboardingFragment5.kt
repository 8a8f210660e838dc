package fifthpage

import app.onboarding2.LayoutConfig
import onboarding.BaseOnboardingFragment

/**
 * OB5, the last onboarding page (EnableOnboarding5Screen). Its layout is the LayoutConfig's
 * layoutId; its next button shows the second look ("Get started") and its click ends onboarding
 * through the host's onNextClicked.
 */
class OnboardingFragment5 : BaseOnboardingFragment() {
    override fun getLayoutId(): Int = screenConfig<LayoutConfig>().layoutId

    override fun hasNextPage(): Boolean = false
}
