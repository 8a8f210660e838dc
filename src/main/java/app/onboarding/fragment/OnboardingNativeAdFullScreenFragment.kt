/*
 * Base for full-screen native ad onboarding pages. The first selection either hides the shimmer
 * for restored billing, or attaches the lazily created helper to the subclass's container and
 * shimmer. When a helper exists, each selection turns in-app ads off through FittingPrefs and
 * enables reload. If the ad is enabled, a coroutine waits for the page's preload entry to load
 * before resetting the load state. Unselection turns ads back on, disables reload, logs
 * complete_ob3 with the time since the last reset, and cancels any pending wait.
 */
package app.onboarding.fragment

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.widget.FrameLayout
import com.facebook.shimmer.ShimmerFrameLayout
import androidx.core.view.isGone
import androidx.lifecycle.lifecycleScope
import ads3.FittingPrefs
import app.billing.BillingManager
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import od.BaseFragment
import pages.OnboardingHost
import pages.OnboardingPage
import app.base2.AdVisibility
import ads.nativead.NativeAdHelper
import analytics2.AnalyticsHolder
import ads.load.AdLoadState
import ads.manager.AdsManagerHolder
import ads.nativead.NativeAdOption
import java.util.concurrent.atomic.AtomicBoolean

abstract class OnboardingNativeAdFullScreenFragment : BaseFragment(), OnboardingPage {

    /**
     * Flipped once by compareAndSet in onFragmentSelected and never cleared, so the setup runs
     * once per instance.
     */
    val selected = AtomicBoolean(false)

    lateinit var parentOnboarding: OnboardingHost

    var startTime: Long = System.currentTimeMillis()

    /**
     * Held so that a reselection or an unselection can cancel a pending wait before it resets the
     * load state.
     */
    private var nativeAdJob: Job? = null

    /**
     * Renames the property getter so that it does not clash on the JVM with the explicit
     * getNativeAdHelper() function below.
     */
    @get:JvmName("nativeAdHelperValue")
    val nativeAdHelper: NativeAdHelper? by lazy {
        Log.d("FO_OnboardingNativeAdFullScreen", "createNativeAdHelper")
        createNativeAdHelper()
    }

    abstract fun createNativeAdHelper(): NativeAdHelper?

    override fun onFragmentSelected() {
        Log.d("FO_OnboardingNativeAdFullScreen", "onFragmentSelected")
        // compareAndSet returns true only on the very first call.
        val firstSelection = selected.compareAndSet(false, true)
        if (firstSelection) {
            val rs = BillingManager.getInstance().isRestored
            if (rs) {
                shimmerLayout()?.isGone = true
            } else {
                getNativeAdHelper()?.run {
                    adVisibility = AdVisibility.GONE
                    nativeAdContainer()?.let { setContainer(it) }
                    shimmerLayout()?.let { setShimmerContainer(it) }
                    option = NativeAdOption(1, false, false)
                }
            }
        }

        // With a null helper, the in-app ads flag is left untouched.
        getNativeAdHelper()?.run {
            // turn off in app ads
            FittingPrefs.getInstance().setAdsEnabled(false)

            // enable native ad reload
            enableReload = true

            // load native ad by state
            if (!isNativeAdEnabled()) {
                // With the ad disabled, the state is reset immediately and nothing waits.
                loadState = AdLoadState.NOT_LOADED
            } else {
                // reset job
                nativeAdJob?.cancel()
                // create new job
                nativeAdJob = lifecycleScope.launch {
                    // An empty key skips the wait, and so does a key with no entry, because the
                    // safe call yields null.
                    getPreloadKey().let { key ->
                        if (key.isNotEmpty()) {
                            AdsManagerHolder.adsManager.getInstance().entries[key]?.awaitLoad()
                        }
                    }
                    // Runs after the awaited load, or at once if there was nothing to await.
                    loadState = AdLoadState.NOT_LOADED
                }
            }
        }
    }

    override fun onFragmentUnselected() {
        Log.d("FO_OnboardingNativeAdFullScreen", "onFragmentUnSelected")
        getNativeAdHelper()?.apply {
            // turn on in app ads
            FittingPrefs.getInstance().setAdsEnabled(true)
            // disable native ad reload
            enableReload = false
        }
        val engagementTime = System.currentTimeMillis() - startTime
        val bundle = Bundle().apply {
            putLong("engagement_time", engagementTime)
        }
        // Logged on every unselection, whatever the page's position.
        AnalyticsHolder.firebaseAnalytics?.logEvent("complete_ob3", bundle)
        // reset job
        nativeAdJob?.cancel()
        nativeAdJob = null
    }

    abstract fun isNativeAdEnabled(): Boolean

    // The page's ad container and shimmer, which it names from its own layout.
    abstract fun getNativeAdView(): FrameLayout

    abstract fun getShimmerContainer(): ShimmerFrameLayout

    /**
     * Both overrides delegate to abstract non-null getters, so the nullable results are never null
     * here.
     */
    override fun nativeAdContainer(): FrameLayout? = getNativeAdView()

    override fun shimmerLayout(): ShimmerFrameLayout? = getShimmerContainer()

    fun getNativeAdHelper(): NativeAdHelper? = nativeAdHelper

    abstract fun getPreloadKey(): String

    final override fun getPosition(): Int = pageIndex()

    final override fun resetEngagementTimer() {
        startTime = System.currentTimeMillis()
    }

    /**
     * A safe cast with an explicit throw, so a wrong host fails with a descriptive message.
     */
    final override fun onAttach(context: Context) {
        super.onAttach(context)
        // dont remove this check
        parentOnboarding = context as? OnboardingHost
            ?: throw ClassCastException("You need using with interface FOOnboardingHost")
    }
}
