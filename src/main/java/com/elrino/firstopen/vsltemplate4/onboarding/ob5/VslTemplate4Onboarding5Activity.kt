/*
 * Shows the fifth onboarding screen with an optional native ad and a skip control, and logs view
 * and completion events. onInit first checks that the layout has the three required views. It then
 * either hides the ad area when AdPolicy forbids ads, or builds a floor config and a native loader
 * from the onboarding 5 ad config and starts loading. openNextScreen forwards the launch extras
 * plus the chosen language code to FirstOpenSdk.
 */
package com.elrino.firstopen.vsltemplate4.onboarding.ob5

import actions.ActivityActionHolder
import adconfig.AdConfigs
import adloader.AdLoaders
import adrequest.AdRequestMode
import ads.AdPolicy
import analytics.AnalyticsHolder
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.core.os.bundleOf
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import base.BaseFirstOpenActivity
import callbacks.ActivityActionCallback
import com.elrino.firstopen.R
import com.facebook.shimmer.ShimmerFrameLayout
import kotlinx.coroutines.launch
import language.AppLovinTranslateLanguageVM
import listeners.SkipAdClickListener
import ob5.Onboarding5LazyInitializer
import ob5.Onboarding5LoaderCallback
import observers.ActivityValueCallback
import sdk.FirstOpenSdk
import translate.TranslateLanguageViewModel

class VslTemplate4Onboarding5Activity : BaseFirstOpenActivity() {
    /**
     * Set in onInit and read in onDestroy to report how long the screen was open, in milliseconds.
     */
    private var startTimeMillis = 0L
    /**
     * Both lazies use the same initializer type with different selectors; resIdLayout and
     * nativeAdState cast their results, so a value of the wrong type throws ClassCastException on
     * first access.
     */
    private val layoutId by lazy(Onboarding5LazyInitializer(this, 0))
    private val viewModel by lazy(Onboarding5LazyInitializer(this, 1))

    override val resIdLayout: Int
        get() = (layoutId as Number).toInt()

    override fun getTranslateLanguageVM(): TranslateLanguageViewModel {
        return AppLovinTranslateLanguageVM.getInstance()
    }

    override fun onInit(savedInstanceState: Bundle?) {
        FirstOpenSdk.showLog("VslTemplate4Onboarding5Activity is showing")
        // Each require throws IllegalArgumentException with its message when the layout lacks that
        // id, so any OB5 layout must define all three views.
        require(findViewById<View?>(R.id.nativeAdView) != null) { "Require id nativeAdView as FrameLayout for OB5 layout" }
        require(findViewById<View?>(R.id.shimmerContainerNative) != null) { "Require id shimmerContainerNative as ShimmerFrameLayout for OB5 layout" }
        require(findViewById<View?>(R.id.txtSkipAd) != null) { "Require id txtSkipAd as TextView for OB5 layout" }
        startTimeMillis = System.currentTimeMillis()
        AnalyticsHolder.firebaseAnalytics?.a(null, "ob5_view")
        findViewById<View>(R.id.txtSkipAd).setOnClickListener(SkipAdClickListener(this, 2))
        val onNativeAdStateChanged = ActivityValueCallback(this, 27)
        // The observer is tied to this activity's lifecycle and is removed once the activity is
        // destroyed.
        nativeAdState.observe(this, Observer(onNativeAdStateChanged))
        // Without ads, the ad frame, the shimmer and the skip text are all hidden and no loader is
        // created.
        if (!AdPolicy.canShowAds()) {
            findViewById<FrameLayout>(R.id.nativeAdView).visibility = View.GONE
            shimmerContainerNative.visibility = View.GONE
            findViewById<View>(R.id.txtSkipAd).visibility = View.GONE
            nativeAdState.k(true)
        } else {
            val vsl4AdConfig = AdConfigs.getOnboarding5NativeConfig()
            // The two floor resource ids and the tag from the config together make up the loader's
            // floor setup.
            val onboardingFloorId = AdLoaders.createFloorConfig(
                vsl4AdConfig.firstFloorResId,
                vsl4AdConfig.secondFloorResId,
                vsl4AdConfig.tag
            )
            val onboardingLoader = AdLoaders.createNativeLoader(this, this, onboardingFloorId)
            onboardingLoader.setUseNativeSecondAd(vsl4AdConfig.isUseNativeSecondAd, true)
            onboardingLoader.setLoadingView(findViewById<FrameLayout>(R.id.nativeAdView))
            onboardingLoader.setShimmerView(shimmerContainerNative)
            // This coroutine is given the loader and is launched before loadAd is called; it is
            // cancelled along with lifecycleScope when the activity is destroyed.
            lifecycleScope.launch(block = Onboarding5LoaderCallback(this, onboardingLoader))
            onboardingLoader.loadAd(AdRequestMode.DEFAULT)
        }
        // Assigning here replaces any action that an earlier screen left in the shared holder.
        ActivityActionHolder.pendingAction = ActivityActionCallback(this, 4)
    }

    override fun onDestroy() {
        super.onDestroy()
        // For example, a start at 1000 and a destroy at 6500 give an engagement_time of 5500 ms.
        val time = System.currentTimeMillis() - startTimeMillis
        val bundle = bundleOf("engagement_time" to time)
        AnalyticsHolder.firebaseAnalytics?.a(bundle, "ob5_complete")
    }

    override fun onResume() {
        super.onResume()
        // Sends the same ob5_view event as onInit each time the screen returns to the foreground.
        AnalyticsHolder.firebaseAnalytics?.a(null, "ob5_view")
    }

    val shimmerContainerNative: ShimmerFrameLayout
        get() = findViewById<View>(R.id.shimmerContainerNative) as ShimmerFrameLayout

    @Suppress("UNCHECKED_CAST")
    val nativeAdState: MutableLiveData<Boolean>
        get() = viewModel as MutableLiveData<Boolean>

    fun openNextScreen() {
        // With no launch extras an empty bundle is used, so the language code is still passed on.
        val bundle = getIntent().getExtras() ?: bundleOf()
        val navigator = FirstOpenSdk
        bundle.putString(
            "ARG_KEY_SELECTED_LANGUAGE_CODE",
            AppLovinTranslateLanguageVM.getInstance().getSelectedLanguageCode()
        )
        navigator.startNextScreen(this, bundle)
    }
}
