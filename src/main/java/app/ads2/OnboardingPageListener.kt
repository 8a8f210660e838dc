/*
 * For kind 0, reattaches the onboarding activity's indicator to its pager each time scrolling
 * settles. Other kinds ignore every event, and the scroll and selection callbacks do nothing.
 */
package app.ads2

import androidx.viewpager.widget.ViewPager
import com.velririo.tutorial.vsltemplate4.onboarding.VslTemplate4OnboardingActivity

class OnboardingPageListener(
    val kind: Int,
    val owner: Any
) : ViewPager.OnPageChangeListener {

    override fun onPageScrollStateChanged(state: Int) {
        when (kind) {
            0 -> {
                // State 0 is ViewPager's idle state, so the reattach happens once per settled
                // scroll rather than on every scroll frame.
                if (state == 0) {
                    val activity = owner as VslTemplate4OnboardingActivity
                    val indicator = activity.findIndicator()
                    // If the activity has no indicator, the event is skipped.
                    if (indicator != null) {
                        val pager = activity.viewPager()
                        indicator.attachTo(pager)
                    }
                }
            }
        }
    }

    /**
     * Left empty; the interface requires this method.
     */
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
    }

    override fun onPageSelected(position: Int) {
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
