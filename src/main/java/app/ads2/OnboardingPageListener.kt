package app.ads2

import androidx.viewpager.widget.ViewPager
import app.navigation.NavigationEvent
import app.onboardingpages.OnboardingPages
import app.util.AppExecutors
import com.velririo.tutorial.vsltemplate4.onboarding.VslTemplate4OnboardingActivity

/**
 * Kind sets which type owner is cast to. 0 is the onboarding activity, 1 is a NavigationEvent, and
 * anything else is OnboardingPages.
 */
class OnboardingPageListener(
    val kind: Int,
    val owner: Any
) : ViewPager.OnPageChangeListener {

    override fun onPageScrollStateChanged(state: Int) {
        when (kind) {
            0 -> {
                // State 0 is ViewPager.SCROLL_STATE_IDLE. The indicator is re-attached only once
                // scrolling settles, and is skipped when absent.
                if (state == 0) {
                    val activity = owner as VslTemplate4OnboardingActivity
                    val indicator = activity.dotsIndicator
                    if (indicator != null) {
                        val pager = activity.viewPager
                        AppExecutors(1).attach(
                            indicator,
                            pager
                        )
                    }
                }
            }
        }
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        when (kind) {
            1 -> {
                (owner as NavigationEvent).onScroll(positionOffset, position)
            }
        }
    }

    override fun onPageSelected(position: Int) {
        when (kind) {
            0, 1 -> {}
            else -> {
                // The page being left is read through the old currentIndex before it is
                // overwritten. getOrNull tolerates an index outside pages.
                val previous = (owner as OnboardingPages).pages.getOrNull(owner.currentIndex)
                previous?.page?.onPageLeft()
                owner.currentIndex = position
                val current = owner.pages.getOrNull(position)
                if (current != null) {
                    val fragment = current.page
                    // The entered page is made active before onPageEntered runs.
                    fragment.setInactive(false)
                    fragment.onPageEntered()
                }
            }
        }
    }

    private fun onScrollDragging(state: Int) {
    }

    private fun onScrollIdle(position: Int) {
    }

    private fun onScrollProgress(positionOffset: Float, position: Int, positionOffsetPixels: Int) {
    }

    private fun onPageReset(position: Int) {
    }


    private fun onPageChanged(position: Int) {
    }

    private fun onScrollOffset(
        positionOffset: Float,
        position: Int,
        positionOffsetPixels: Int
    ) {
    }
}
