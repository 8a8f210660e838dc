package od

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.facebook.shimmer.ShimmerFrameLayout
import pages.OnboardingPage
import pages.OnboardingPagerAdapter
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Base of the onboarding pages (the page bases OnboardingContentFragment and
 * OnboardingNativeAdFullScreenFragment, and the OB1/OB5 pages). It inflates getLayoutId() and turns
 * the pager's visibility calls into OnboardingPage.onFragmentSelected / onFragmentUnselected. A page
 * reports selection only once the host has marked it prepared (isPrepared) and its view exists; a
 * page made visible before its view is created is selected when the view is created.
 * A page that shows a native ad names its ad container and shimmer by overriding
 * nativeAdContainer() / shimmerLayout(); pages without an ad keep null.
 */
abstract class BaseFragment : Fragment() {

    val isPrepared = AtomicBoolean(false)

    private var pageVisible = false

    private var selected = false

    abstract fun getLayoutId(): Int

    open fun nativeAdContainer(): FrameLayout? = null

    open fun shimmerLayout(): ShimmerFrameLayout? = null

    /** This page's index in the onboarding pager that holds it, -1 when it is in none. */
    fun pageIndex(): Int {
        val adapter = (view?.parent as? ViewPager)?.adapter as? OnboardingPagerAdapter ?: return -1
        return adapter.fragments.indexOfFirst { it.fragment === this }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(getLayoutId(), container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dispatchVisibility()
    }

    fun setPageVisible(visible: Boolean) {
        pageVisible = visible
        dispatchVisibility()
    }

    private fun dispatchVisibility() {
        val page = this as? OnboardingPage ?: return
        if (pageVisible && !selected && isPrepared.get() && view != null) {
            selected = true
            page.onFragmentSelected()
        } else if (!pageVisible && selected) {
            selected = false
            page.onFragmentUnselected()
        }
    }
}
