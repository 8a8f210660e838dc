package pages

import od.BaseFragment

/**
 * One entry of the onboarding pager, built by VslTemplate4OnboardingActivity.buildPages():
 * the page, when it was added (System.nanoTime(); OB3 records 0L), and for OB1 the preload request
 * and native-ad helper chosen for it (null for the other pages). Nothing in the tree reads the last
 * two back, so they are kept untyped.
 */
class OnboardingStepState(
    val fragment: BaseFragment,
    val startTime: Long,
    val config: Any?,
    val helper: Any?
) {
    /** The page's native-ad helper, null for pages without one. */
    val nativeAdHelper: ads.nativead.NativeAdHelper? get() = helper as? ads.nativead.NativeAdHelper
}
