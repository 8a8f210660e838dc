package userstate

/**
 * The user's state as the onboarding reads it (Onboarding2Fragment): where the primary and the
 * secondary check stand, whether the install referrer closed it, whether the onboarding ad is
 * allowed outright.
 */
class UserState(
    val primary: UserCheckState = PrimaryAuto,
    val secondary: UserCheckState = SecondaryAuto,
    private val closeInstallReferrer: Boolean = false,
    private val onboardingAdAllowed: Boolean = false,
) {
    fun matches(state: UserCheckState): Boolean = state == primary || state == secondary

    fun isCloseInstallReferrer(): Boolean = closeInstallReferrer

    fun allowsOnboardingAd(): Boolean = onboardingAdAllowed
}
