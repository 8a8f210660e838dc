/*
 * Refreshes the activity's adapters from a BeautyDataState: category items are replaced by the
 * adapter-format items that pass the filter, and style items by the styles of the item whose id
 * matches the selected path.
 */
package app.avatar

import com.zallalio.beauty_full.common.clothes.ui.editclothes.GlowifyVslEditClothesActivity

class FilterBeautyItemsLambda(private val activity: GlowifyVslEditClothesActivity,private val filter: HairCategoryFilter,private val selectedPath : String) {

    operator fun invoke(list: BeautyDataState) {
        val defaultValues = GlowifyVslEditClothesActivity.defaultValue
        activity.getCategoryAdapter().apply {
            val filteredList = list.beautyFormatToAdapterState.filter { filter(it) }
            items.clear()
            items.addAll(filteredList)
            notifyDataSetChanged()
        }
        // If no item id matches, the style adapter is left untouched.
        list.beautyFormatToAdapterState.find { it.id == selectedPath }?.let {
            activity.getStyleAdapter().apply {
                items.clear()
                items.addAll(it.styles)
                notifyDataSetChanged()
            }
        }
    }
}
