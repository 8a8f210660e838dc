/*
 * Base for onboarding content pages that can show a native ad and that log how long each page was
 * viewed. onAttach stores the host, which must implement OnboardingHost. The first
 * onFragmentSelected either hides the shimmer when billing reports a restore, or wires the lazily
 * created ad helper to the page's container and shimmer. Every selection then enables reload, and
 * onFragmentUnselected disables it again and logs the time elapsed since the last
 * resetEngagementTimer call. The companion's updatePages swaps rebuilt pages into the adapter when
 * neither preload ad is ready.
 */
package app.onboarding.fragment

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.util.Log
import android.widget.FrameLayout
import androidx.annotation.CallSuper
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.velririo.tutorial.vsltemplate4.R
import com.velririo.tutorial.vsltemplate4.onboarding.VslTemplate4OnboardingActivity
import java.util.concurrent.atomic.AtomicBoolean
import app.billing.BillingManager
import od.BaseFragment
import pages.OnboardingHost
import pages.OnboardingPage
import app.base2.AdVisibility
import ads.nativead.NativeAdHelper
import analytics2.AnalyticsHolder
import ads.load.AdLoadState
import ads.manager.AdsManagerHolder
import ads.nativead.NativeAdOption

abstract class OnboardingContentFragment : BaseFragment(), OnboardingPage {
    /**
     * Set when the fragment is constructed and again by resetEngagementTimer; onFragmentUnselected
     * measures from whichever happened last.
     */
    private var startTime: Long = System.currentTimeMillis()

    lateinit var parentOnboarding: OnboardingHost

    /**
     * Stays true until the end of the first onFragmentSelected, so the one-time ad setup runs on
     * that call only.
     */
    private val firstSelection = AtomicBoolean(true)

    /**
     * The lazy delegate calls createNativeAdHelper once and caches the result, so a null result is
     * also kept and every later access skips the ad calls.
     */
    private val nativeAdHelper: NativeAdHelper? by lazy {
        Log.d("FO_OnboardingContentFragment", "createNativeAdHelper")
        createNativeAdHelper()
    }

    companion object {
        /**
         * Does anything only for the two preload keys, and only while neither of those ads is
         * ready. It rebuilds the page list, marks every rebuilt fragment prepared, and replaces
         * each slot whose fragment class differs, except the selected slot. Example: with the
         * current page at 1 and rebuilt classes differing at 1 and 2, only slot 2 is replaced.
         */
        @SuppressLint("NotifyDataSetChanged")
        fun updatePages(fragment: OnboardingContentFragment, key: String) {
            val preloadKeys = listOf(
                "PRELOAD_KEY_NATIVE_LFO2_2FLOOR",
                "PRELOAD_KEY_NATIVE_LFO2_2FLOOR_1"
            )
            if (key in preloadKeys) {
                val activity = fragment.activity as? VslTemplate4OnboardingActivity ?: return
                val adsManager = AdsManagerHolder.adsManager
                if (adsManager.getInstance().isAdReady("PRELOAD_KEY_NATIVE_LFO2_2FLOOR")) return
                if (adsManager.getInstance().isAdReady("PRELOAD_KEY_NATIVE_LFO2_2FLOOR_1")) return
                val adapter = activity.requireAdapter()
                val fullList = activity.buildPages()
                for (page in fullList) {
                    page.fragment.isPrepared.compareAndSet(false, true)
                }
                val newSize = fullList.size
                val currentList = adapter.fragments
                // If the size changed, positions no longer line up, so nothing is replaced.
                if (newSize != currentList.size) {
                    Log.w("TAG", "updateAllPage: Size mismatch, cannot update")
                    return
                }
                // An out-of-range current position becomes -1, so no slot is skipped.
                val selectedPos = adapter.currentPosition.takeIf { it in currentList.indices } ?: -1
                for (i in 0 until newSize) {
                    if (i == selectedPos) continue
                    val oldItem = currentList[i]
                    val newItem = fullList[i]
                    if (oldItem.fragment::class.java != newItem.fragment::class.java) {
                        currentList[i] = newItem
                    }
                }
                // Item ids are recomputed from each entry's startTime before the full refresh.
                adapter.itemIds = currentList.map { it.startTime }
                adapter.notifyDataSetChanged()
            }
        }
    }

    final override fun getPosition(): Int {
        return pageIndex()
    }

    override fun onFragmentSelected() {
        if (firstSelection.get()) {
            val rs = BillingManager.getInstance().isRestored
            if (rs) {
                shimmerLayout()?.isGone = true
            } else {
                // Restored users skip this setup, so the helper is never given a container.
                nativeAdHelper?.run {
                    option = NativeAdOption(1, false, false)
                    adVisibility = AdVisibility.INVISIBLE
                    nativeAdContainer()?.let { setContainer(it) }
                    shimmerLayout()?.let { setShimmerContainer(it) }
                }
            }
        }
        // Reload is enabled on every selection and disabled again in onFragmentUnselected.
        nativeAdHelper?.enableReload = true
        // Restore visibility of native ad view if it's enabled
        if (isNativeAdEnabled()) {
            // The ad frame is found by a fixed id in the page's own view; if it is present, it is
            // shown and the load state is reset to NOT_LOADED.
            view?.findViewById<FrameLayout>(R.id.nativeAdFrameLayout)?.let {
                it.isVisible = true
                nativeAdHelper?.loadState = AdLoadState.NOT_LOADED
            } ?: run {
                Log.d("FO_OnboardingContentFragment", "nativeAdView is missing in layout")
            }
        }
        // After the first pass, later selections only re-enable reload and reset the load state.
        firstSelection.set(false)
    }

    /**
     * Overrides must call super so that reload is disabled and the event is still logged.
     */
    @CallSuper
    override fun onFragmentUnselected() {
        nativeAdHelper?.enableReload = false
        val duration = System.currentTimeMillis() - startTime
        // Hard cast: a host that is not this activity throws ClassCastException here.
        val parent = parentOnboarding as VslTemplate4OnboardingActivity
        // The event name follows the page's index in the host: 0, 1 and 3 map to complete_ob1,
        // complete_ob2 and complete_ob4; other indices log nothing.
        when (parent.indexOfChild(this)) {
            0 -> {
                val bundle = Bundle().apply {
                    putLong("engagement_time", duration)
                }
                AnalyticsHolder.firebaseAnalytics?.logEvent("complete_ob1", bundle)
            }

            1 -> {
                val bundle1 = Bundle().apply {
                    putLong("engagement_time", duration)
                }
                AnalyticsHolder.firebaseAnalytics?.logEvent("complete_ob2", bundle1)
            }

            2 -> {
                // do nothing, don't log for step 3
            }
            3 -> {
                val bundle = Bundle().apply {
                    putLong("engagement_time", duration)
                }
                AnalyticsHolder.firebaseAnalytics?.logEvent("complete_ob4", bundle)
            }
        }
    }

    final override fun resetEngagementTimer() {
        startTime = System.currentTimeMillis()
    }

    /**
     * Defaults to false, so selection leaves the ad frame untouched unless a subclass opts in.
     */
    open fun isNativeAdEnabled(): Boolean = false

    /** The page's native ad helper; content pages without an ad keep null. */
    open fun createNativeAdHelper(): NativeAdHelper? = null

    final override fun onAttach(context: Context) {
        super.onAttach(context)
        // An unchecked cast, so a context that is not an OnboardingHost throws ClassCastException.
        parentOnboarding = context as OnboardingHost
    }
}
