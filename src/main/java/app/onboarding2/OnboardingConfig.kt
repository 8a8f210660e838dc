/*
 * Groups the onboarding screen layout, its five page configs in order, the interstitial ad unit
 * ids and the two dot colour resources.
 */
package app.onboarding2

data class OnboardingConfig(
    val layoutId:Int=R.layout.activity_onboarding_mutiple_page,
    val onboarding1:OnboardingContentWithAd,
    val onboarding2:OnboardingAdFullScreen,
    val onboarding3:LayoutConfig,
    val onboarding4:OnboardingAdFullScreen,
    val onboarding5:LayoutConfig,
    val interstitialAd: MutableList<String>,
    val selectedDotColorRes:Int = R.color.material_dynamic_primary_40,
    val dotColorRes:Int = R.color.material_dynamic_primary_30,
)
