/*
 * Loads a new category list into the edit screen: it refills the pager's photo adapter, rebinds
 * the tab strip, jumps to the first page and shows the first category's styles.
 */
package app.fitting.edit

import app.style.model.StyleCategory
import com.zallalio.beauty_full.common.fitting.ui.edit.VslEditFittingsActivity

fun updateCategories(categories: List<StyleCategory>, activity: VslEditFittingsActivity) {
    // The adapter is attached to the pager before its list is refilled, and the tab layout is
    // bound only after the data change is announced.
    activity.getBinding().pager.setAdapter(activity.photoAdapter.value)
    val photoAdapter = activity.photoAdapter.value
    photoAdapter.categoryList.clear()
    photoAdapter.categoryList.addAll(categories)
    photoAdapter.notifyDataSetChanged()
    activity.getBinding().tabLayout.setViewPager(activity.getBinding().pager)
    activity.getBinding().pager.setCurrentItem(0)
    val firstOrNull = categories.getOrNull(0)
    // An empty list leaves the style adapter's previous items in place.
    if (firstOrNull != null) {
        val editAdapter = activity.getEditAdapter()
        editAdapter.styleList.clear()
        editAdapter.styleList.addAll(firstOrNull.items)
        editAdapter.notifyDataSetChanged()
    }
    activity.updateTitleColor()
}
