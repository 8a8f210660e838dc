package od

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import pages.OnboardingPage
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Base of the onboarding pages (the page bases OnboardingContentFragment and
 * OnboardingNativeAdFullScreenFragment, and the OB1/OB5 pages). It inflates getLayoutId() and turns
 * the pager's visibility calls into OnboardingPage.onFragmentSelected / onFragmentUnselected. A page
 * reports selection only once the host has marked it prepared (isPrepared) and its view exists; a
 * page made visible before its view is created is selected when the view is created.
 */
abstract class BaseFragment : Fragment() {

    val isPrepared = AtomicBoolean(false)

    private var pageVisible = false

    private var selected = false

    abstract fun getLayoutId(): Int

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
