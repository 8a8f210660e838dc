package pages

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager

/**
 * Pager adapter of the onboarding activity: one page per OnboardingStepState, in list order.
 * pageChangeListener tells the page being left that it is hidden and the page entered that it is
 * visible; the first page gets no change event, so the host marks it visible itself and sets
 * currentPosition to 0.
 */
class OnboardingPagerAdapter(
    fm: FragmentManager,
    val fragments: MutableList<OnboardingStepState>,
    val host: OnboardingHost
) : FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    var viewPager: ViewPager? = null

    /** The pages in pager order (the same list as [fragments]). */
    val pages: MutableList<OnboardingStepState> get() = fragments

    var currentPosition: Int = 0

    val pageChangeListener = object : ViewPager.SimpleOnPageChangeListener() {
        override fun onPageSelected(position: Int) {
            if (position == currentPosition) return
            fragments.getOrNull(currentPosition)?.fragment?.setPageVisible(false)
            currentPosition = position
            fragments.getOrNull(position)?.fragment?.setPageVisible(true)
        }
    }

    /** The pager ids of the pages (their OnboardingStepState.startTime); a swapped-in page gets its own. */
    var itemIds: List<Long> = fragments.map { it.startTime }

    override fun getItemId(position: Int): Long = itemIds.getOrElse(position) { position.toLong() }

    /** A page no longer in the list is dropped on notifyDataSetChanged. */
    override fun getItemPosition(obj: Any): Int =
        fragments.indexOfFirst { it.fragment === obj }.takeIf { it >= 0 } ?: POSITION_NONE

    override fun getCount(): Int = fragments.size

    override fun getItem(position: Int): Fragment = fragments[position].fragment
}
