/*
 * Supplies BaseOnboardingActivity with its layout, pager, ad config and pages, all taken from the
 * onboarding section of the config. onSetup checks that the pager and dots indicator exist before
 * the base setup runs, then links the indicator to the pager. Each configured page becomes a
 * fragment item. Image pages get a preload config and adapter for their index, and text pages get
 * neither. onFinish releases the ad request and launches the next screen with the selected
 * language code.
 */
package com.elrino.firstopen.vsltemplate1.onboarding

import adconfig.AdConfig
import adholder.AdConfigHolder
import analytics.AnalyticsHolder
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.viewpager.widget.ViewPager
import com.elrino.firstopen.vsltemplate1.R
import com.google.android.gms.internal.measurement.u1_2
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator
import configdata.OnboardingImageData
import configdata.OnboardingPageData
import configdata.OnboardingTextData
import onboardingbase.BaseOnboardingActivity
import onboardingfragment.OnboardingImageFragment
import onboardingfragment.OnboardingTextFragment
import onboardingitem.OnboardingFragmentItem
import preloadkey.PreloadKeys
import sdk.ConfigHolder

class VslFOOnboardingActivity : BaseOnboardingActivity() {
    /**
     * Read lazily, so the config is fetched on first use and then reused by getLayoutId and
     * getPages.
     */
    private val onboardingData by lazy {
        ConfigHolder.get().onboarding
    }

    override fun getAdConfig(): AdConfig {
        return AdConfigHolder.getRequest()
    }

    override fun getPager(): ViewPager {
        return findViewById(R.id.viewPagerOnboarding)
    }

    override fun getLayoutId(): Int {
        val onboardingData = onboardingData
        // This throws ClassCastException if the onboarding data is not OnboardingPageData.
        return (onboardingData as OnboardingPageData).layoutId
    }

    override fun onSetup(savedInstanceState: Bundle?) {
        // Each check throws IllegalArgumentException naming the missing view, before any base
        // setup runs.
        require(findViewById<View?>(R.id.viewPagerOnboarding) != null) { "Require id viewPagerOnboarding as ViewPager for activity_onboarding.xml" }
        require(findViewById<View?>(R.id.indicatorPageOnboarding) != null) { "Require id indicatorPageOnboarding as DotsIndicator for activity_onboarding.xml" }
        super.onSetup(savedInstanceState)
        // Runs after super.onSetup, so the pager is linked only once the base setup has finished.
        getIndicator().b(getPager())
    }

    override fun getPages(): ArrayList<Any> {
        val onboardingData = onboardingData
        val list = (onboardingData as OnboardingPageData).list
        return list.mapIndexed { index, screenType ->
            when (screenType) {
                is OnboardingImageData -> screenType.let {
                    val contentList = it.content.list
                    // The preload config is keyed by page position, so the image page at index 2
                    // uses PreloadKeys.build(2) with that page's content list.
                    val preloadConfig = u1_2.k(
                        index,
                        PreloadKeys.build(index),
                        contentList
                    )
                    val fragment = OnboardingImageFragment()
                    fragment.arguments = bundleOf(
                        "ARG_SCREEN_TYPE" to screenType
                    )
                    val adapter = pagerAdapter(preloadConfig)
                    OnboardingFragmentItem(fragment, index, preloadConfig, adapter)
                }

                is OnboardingTextData -> screenType.let {
                    val fragment = OnboardingTextFragment()
                    fragment.arguments = bundleOf(
                        "ARG_SCREEN_TYPE" to screenType
                    )
                    // Text pages carry no preload config or adapter.
                    OnboardingFragmentItem(fragment, index, null, null)
                }

                else -> throw IllegalStateException("No type declare for ${screenType::class.java.simpleName}")
            }
        }.toCollection(ArrayList())
    }

    override fun onFinish() {
        AnalyticsHolder.firebaseAnalytics?.a(null, "complete_ob_flow")
        AdConfigHolder.getRequest().release()
        (intent.extras ?: bundleOf()).let {
            // Without intent extras, a fresh empty bundle carries the language code.
            it.putString("ARG_KEY_SELECTED_LANGUAGE_CODE", AdConfigHolder.getRequest().language)
            ConfigHolder.launch(this@VslFOOnboardingActivity, it)
        }
    }

    fun getIndicator(): DotsIndicator {
        return findViewById(R.id.indicatorPageOnboarding)
    }

    companion object {
        const val DEFAULT_POSITION = 0
    }
}
