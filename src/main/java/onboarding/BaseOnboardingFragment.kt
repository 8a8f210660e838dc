package onboarding

import android.os.Bundle
import android.os.Parcelable
import ads.load.AdLoadOptions
import android.view.View
import android.widget.FrameLayout
import com.facebook.shimmer.ShimmerFrameLayout
import androidx.core.os.BundleCompat
import com.velririo.tutorial.vsltemplate4.VslOnboardingNextButton
import com.velririo.tutorial.vsltemplate4.onboarding.VslTemplate4OnboardingActivity
import od.BaseFragment
import pages.OnboardingPage

/**
 * Base of the onboarding content pages that VslTemplate4OnboardingActivity builds itself (OB1 in
 * its five variants, OB5). The page config comes in the "ARG_SCREEN_TYPE" argument; the page's
 * layout holds a VslOnboardingNextButton (btnNextOnboarding) whose click is the host's "next".
 */
abstract class BaseOnboardingFragment : BaseFragment(), OnboardingPage {

    inline fun <reified T : Parcelable> screenConfig(): T =
        BundleCompat.getParcelable(requireArguments(), "ARG_SCREEN_TYPE", T::class.java)!!

    /** Whether a page follows this one: the next button shows its first look ("Next") if so. */
    abstract fun hasNextPage(): Boolean

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<VslOnboardingNextButton>(com.elrino.aisupercam.R.id.btnNextOnboarding)?.apply {
            setFirstState(hasNextPage())
            setOnClickListener { (requireActivity() as VslTemplate4OnboardingActivity).onNextClicked() }
        }
    }

    override fun getPosition(): Int =
        pageIndex()

    override fun onFragmentSelected() {
        resetEngagementTimer()
        // OB1's native slot: the helper the host chose for this page shows its ad in the page's frame.
        val helper = (activity as? VslTemplate4OnboardingActivity)?.requireAdapter()?.fragments
            ?.firstOrNull { it.fragment === this }?.nativeAdHelper ?: return
        val frame = view?.findViewById<FrameLayout>(com.elrino.aisupercam.R.id.nativeAdFrameLayout) ?: return
        view?.findViewById<ShimmerFrameLayout>(com.elrino.aisupercam.R.id.shimmer_container_native)?.let(helper::showShimmer)
        helper.showNativeAd(frame)
        helper.loadAd(AdLoadOptions)
    }

    override fun onFragmentUnselected() {}

    private var startTime = System.currentTimeMillis()

    final override fun resetEngagementTimer() {
        startTime = System.currentTimeMillis()
    }
}
