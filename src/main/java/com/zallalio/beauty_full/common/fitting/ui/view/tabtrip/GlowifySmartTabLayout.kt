package com.zallalio.beauty_full.common.fitting.ui.view.tabtrip

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

/**
 * A scrolling strip of tabs for a ViewPager2 (one tab per page, titled by the pager adapter when it
 * is a [TitleProvider], else the page number) or for a list of titles. Tapping a tab selects it
 * (and its page) and tells the tab click listener, unless clicks are disabled.
 */
class GlowifySmartTabLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : HorizontalScrollView(context, attrs) {
    fun interface OnTabClickListener {
        fun onTabClick(position: Int)
    }

    /** Gives the title of each page. */
    interface TitleProvider {
        fun getPageTitle(position: Int): CharSequence
    }

    private val strip = LinearLayout(context).apply { orientation = LinearLayout.HORIZONTAL }
    private var pager: ViewPager2? = null
    private var listener: OnTabClickListener? = null
    private var enableClick = true

    init {
        isHorizontalScrollBarEnabled = false
        addView(strip)
    }

    fun setOnTabClickListener(listener: OnTabClickListener?) {
        this.listener = listener
    }

    fun setEnableClick(enable: Boolean) {
        enableClick = enable
    }

    fun setViewPager(viewPager: ViewPager2) {
        pager = viewPager
        populate()
        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) = select(position)
        })
        viewPager.adapter?.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() = populate()
        })
    }

    /** Tabs with these titles and no pager: a tap only selects the tab and tells the listener. */
    fun setTitles(titles: List<CharSequence>) {
        pager = null
        addTabs(titles)
    }

    private fun populate() {
        val adapter = pager?.adapter ?: return
        addTabs((0 until adapter.itemCount).map { (adapter as? TitleProvider)?.getPageTitle(it) ?: (it + 1).toString() })
    }

    private fun addTabs(titles: List<CharSequence>) {
        strip.removeAllViews()
        titles.forEachIndexed { position, title ->
            val tab = TextView(context).apply {
                text = title
                gravity = Gravity.CENTER
                val padding = (12 * resources.displayMetrics.density).toInt()
                setPadding(padding, padding / 2, padding, padding / 2)
                setOnClickListener {
                    if (enableClick) {
                        pager?.currentItem = position
                        select(position)
                        listener?.onTabClick(position)
                    }
                }
            }
            strip.addView(tab)
        }
        select(pager?.currentItem ?: 0)
    }

    private fun select(position: Int) {
        for (index in 0 until strip.childCount) {
            strip.getChildAt(index).isSelected = index == position
        }
    }
}
