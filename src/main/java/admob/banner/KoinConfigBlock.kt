package admob.banner

import beauty.BeautyItem
import com.zallalio.beauty_full.common.clothes.ui.editclothes.GlowifyVslEditClothesActivity
import com.zallalio.beauty_full.internal.ui.activity.share.ShareActivity

/**
 * A one-argument callback that dispatches on [kind] (an R8-merged lambda class):
 * - [TOOL_TAB] (built as KoinConfigBlock(clothesActivity)): the tool tab picked in the clothes tools
 *   list; the view model selects its tag and the clothes list shows that group's styles.
 * - 12 (ShareActivity's share button, with the picture's Uri): hands the picture to the system
 *   (ShareActivity.openEditor).
 * - 18 (GlowifyVslCollectionActivity's list): a tap on a collection item; the tree gives it nothing to do.
 */
class KoinConfigBlock(val kind: Int, val target: Any?) : (Any?) -> Any? {
    constructor(activity: GlowifyVslEditClothesActivity) : this(TOOL_TAB, activity)

    override fun invoke(p1: Any?): Any? {
        when (kind) {
            TOOL_TAB -> {
                val activity = target as GlowifyVslEditClothesActivity
                val item = p1 as BeautyItem
                activity.viewModel.selectStyleTag(item.tag)
                activity.clothesAdapter.submitItems(activity.clothesAdapter.groups, item.tag)
            }
            12 -> (target as ShareActivity).openEditor()
            else -> Unit
        }
        return Unit
    }

    companion object {
        const val TOOL_TAB = -1
    }
}
