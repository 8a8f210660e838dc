package pages

/**
 * One page of the onboarding pager, as the page bases (OnboardingContentFragment,
 * OnboardingNativeAdFullScreenFragment) implement it. The pager reports selection through
 * od.BaseFragment.setPageVisible, which calls onFragmentSelected / onFragmentUnselected.
 */
interface OnboardingPage {
    /** The page's index in the pager. */
    fun getPosition(): Int

    fun onFragmentSelected()

    fun onFragmentUnselected()

    /** Restarts the time measured for the engagement_time of the page's completion event. */
    fun resetEngagementTimer()
}
