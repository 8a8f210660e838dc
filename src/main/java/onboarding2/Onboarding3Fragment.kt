/*
 * Runs the third onboarding page, taking its layout from the app start config and showing no
 * native ad or shimmer. Each time the page is selected it records a start time, logs a view event,
 * shows the host's footer and, once per instance, launches the onboarding 4 ad preload. When the
 * page is unselected it logs the time since the last selection. Creating the view wires the next
 * button to the remote first-open flag and starts a looping Lottie animation.
 */
package onboarding2

import analytics2.AnalyticsHolder
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import app.onboarding.fragment.OnboardingContentFragment
import app.config8.AppStartManager
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.facebook.shimmer.ShimmerFrameLayout
import com.velririo.tutorial.vsltemplate4.VslOnboardingNextButton
import com.velririo.tutorial.vsltemplate4.onboarding.VslTemplate4OnboardingActivity
import ads.remoteconfig.ConfigKeys
import ads.remoteconfig.EnableOnboarding2Screen.INSTANCE as EnableOnboarding2Screen
import kotlinx.coroutines.launch
import app.onboarding2.LayoutConfig
import onboarding.fragment.ActionClickListener
import logging.AppLogger

open class Onboarding3Fragment : OnboardingContentFragment() {
    /**
     * Reset on every selection and read on unselection, so each engagement time covers only the
     * latest visit.
     */
    private var viewStartTime: Long = 0L
    /**
     * Plain field, so a recreated fragment launches the preload again.
     */
    private var hasLoggedShown: Boolean = false
    private val layoutConfig by lazy { AppStartManager.getConfig().onboardingConfig.onboarding3 }
    /**
     * Reading the layout ID resolves layoutConfig, so the config is read when the layout is first
     * needed.
     */
    final override fun getLayoutId(): Int = layoutConfig.layoutId

    final override fun nativeAdContainer(): FrameLayout? = null

    final override fun shimmerLayout(): ShimmerFrameLayout? = null

    final override fun onFragmentSelected() {
        viewStartTime = System.currentTimeMillis()
        AnalyticsHolder.analytics?.logEvent("ob3_view", null)
        if (!hasLoggedShown) {
            // The preload runs in the fragment's lifecycleScope and is cancelled with it. The flag
            // is set right after the launch, not after the preload finishes.
            lifecycleScope.launch { onboarding3Preload(this@Onboarding3Fragment) }
            hasLoggedShown = true
        }
        // Unchecked cast: the page must be hosted by VslTemplate4OnboardingActivity, or a
        // ClassCastException is thrown.
        val activity = activity as VslTemplate4OnboardingActivity
        activity.getFooterView()?.visibility = View.VISIBLE
        super.onFragmentSelected()
    }

    final override fun onFragmentUnselected() {
        super.onFragmentUnselected()
        AnalyticsHolder.analytics
            ?.logEvent("ob3_complete", bundleOf("engagement_time" to (System.currentTimeMillis() - viewStartTime)))
    }

    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val appStartManager = AppStartManager
        AppLogger.log("VslTemplate4Onboarding3BaseFragment is showing")
        super.onViewCreated(view, savedInstanceState)
        // Nullable lookup, so layouts without btn_next skip the button setup.
        val nextButtonOnboarding2 = requireView().findViewById<VslOnboardingNextButton?>(R.id.btn_next)
        if (nextButtonOnboarding2 != null) {
            val remoteConfig = ConfigKeys.DEFAULT_KEYS
            // The button's first state follows the first-open value of EnableOnboarding2Screen.
            nextButtonOnboarding2.setFirstState(remoteConfig.getFirstOpenBoolean(EnableOnboarding2Screen))
            nextButtonOnboarding2.setOnClickListener(
                ActionClickListener(
                    1,
                    this
                ))
        }
        // Optional view, so the animation starts only when the layout includes lottieView.
        val lt = requireView().findViewById<LottieAnimationView?>(R.id.lottieView)
        if (lt != null) {
            lt.repeatCount = LottieDrawable.INFINITE
            lt.setAnimation(R.raw.animation_onb_3)
            lt.playAnimation()
        }
    }
}
