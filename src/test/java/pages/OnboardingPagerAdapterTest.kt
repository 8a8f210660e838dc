/*
 * Drives OnboardingPagerAdapter inside a Robolectric activity to check which pages get selected
 * and unselected as the ViewPager moves. It also round-trips an onboarding ad config through a
 * Parcel. Host wires the pager, adapter and listener in a fixed order before showing the first
 * page. Page records each selection callback as a string so the test can assert the exact
 * sequence.
 */
package pages

import android.os.Bundle
import android.os.Parcel
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.viewpager.widget.ViewPager
import app.onboarding2.NativeAdConfig
import app.onboarding2.OnboardingContentWithAd
import com.elrino.aisupercam.R
import com.velririo.tutorial.vsltemplate4.VslOnboardingNextButton
import od.BaseFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class OnboardingPagerAdapterTest {

    /** A host as VslTemplate4OnboardingActivity.initViews sets it up: adapter, listener, first page. */
    class Host : FragmentActivity(), OnboardingHost {
        lateinit var pager: ViewPager
        lateinit var adapter: OnboardingPagerAdapter

        fun start(steps: List<OnboardingStepState>) {
            pager = ViewPager(this).apply { id = R.id.viewPagerOnboarding }
            setContentView(pager)
            adapter = OnboardingPagerAdapter(supportFragmentManager, steps.toMutableList(), this)
            adapter.viewPager = pager
            // Flips each page's isPrepared from false to true up front; compareAndSet leaves a
            // page that is already prepared untouched.
            adapter.fragments.map { it.fragment }.forEach { it.isPrepared.compareAndSet(false, true) }
            // The listener is attached before the adapter is set, so it is already in place for
            // the page changes the pager reports.
            pager.addOnPageChangeListener(adapter.pageChangeListener)
            pager.adapter = adapter
            // With offscreenPageLimit equal to the page count, every page keeps its view, so the
            // jump from 0 to 2 tears none down and pages[2].requireView() works.
            pager.offscreenPageLimit = steps.size
            pager.setCurrentItem(0, false)
            // getOrNull(0) keeps an empty step list from throwing here.
            adapter.fragments.getOrNull(0)?.fragment?.setPageVisible(true)
            adapter.currentPosition = 0
        }
    }

    class Page : BaseFragment(), OnboardingPage {
        val events = mutableListOf<String>()
        override fun getLayoutId() = R.layout.fragment_onboarding_3
        /**
         * Every Page reports position 0, yet pageIndex() gives 0, 1, 2 in the test, so that index
         * does not come from getPosition.
         */
        override fun getPosition() = 0
        override fun onFragmentSelected() { events += "selected" }
        override fun onFragmentUnselected() { events += "unselected" }
        override fun resetEngagementTimer() {}
    }

    @Test
    fun onlyThePageOnScreenIsSelectedAndTheOneLeftIsUnselected() {
        val pages = List(3) { Page() }
        val host = Robolectric.buildActivity(Host::class.java).setup().get()
        host.start(pages.map { OnboardingStepState(it, System.nanoTime(), null, null) })
        // Runs pending main-looper work so the first page's view exists and its selected callback
        // has arrived before the asserts.
        ShadowLooper.idleMainLooper()

        // the first page is selected once its view exists
        assertEquals(3, host.adapter.count)
        assertEquals(listOf("selected"), pages[0].events)

        // Jumping from 0 to 2 without smooth scrolling unselects page 0 and selects page 2, while
        // page 1, passed over, gets no callback.
        host.pager.setCurrentItem(2, false)
        ShadowLooper.idleMainLooper()
        assertEquals(2, host.adapter.currentPosition)
        assertEquals(listOf("selected", "unselected"), pages[0].events)
        assertEquals(emptyList<String>(), pages[1].events)
        assertEquals(listOf("selected"), pages[2].events)
        assertEquals(listOf(0, 1, 2), pages.map { it.pageIndex() })

        // the page layout's next button starts in its first look
        val next = pages[2].requireView().findViewById<VslOnboardingNextButton>(R.id.btn_next)
        assertEquals("Next", next.text.toString())
        // setFirstState(false) switches the label from "Next" to "Get started".
        next.setFirstState(false)
        assertEquals("Get started", (next as TextView).text.toString())
    }

    @Test
    fun onboardingConfigReadsBackFromAParcelInTheOrderItIsWritten() {
        // The last NativeAdConfig value, 7, is what resolveLayoutId returns for
        // STYLE_ONBOARDING_2, while STYLE_ONBOARDING_1 gets the small no-media layout.
        val config = OnboardingContentWithAd(
            R.layout.fragment_onboarding_1,
            listOf(1, 2),
            NativeAdConfig(listOf("floor", "all"), R.layout.layout_ad_no_media_small, null, 7)
        )
        val parcel = Parcel.obtain()
        config.writeToParcel(parcel, 0)
        // The read must start from position 0; without the rewind CREATOR would read from the end
        // of the written data.
        parcel.setDataPosition(0)
        val read = OnboardingContentWithAd.CREATOR.createFromParcel(parcel)
        parcel.recycle()
        assertEquals(config, read)
        assertEquals(7, read.nativeAdConfig.resolveLayoutId(app.remoteconfig.LayoutType.STYLE_ONBOARDING_2))
        assertEquals(R.layout.layout_ad_no_media_small,
            read.nativeAdConfig.resolveLayoutId(app.remoteconfig.LayoutType.STYLE_ONBOARDING_1))
    }
}
