/*
 * Wraps several activity steps as one no-argument function, with the step chosen by the action
 * number fixed at construction. The intent steps return Unit, and only actions 4 and above return
 * a real value.
 */
package app.avatar

import androidx.lifecycle.ViewModelProvider
import app.factory.ViewModelFactories
import com.zallalio.beauty_full.common.clothes.ui.editclothes.GlowifyVslEditClothesActivity

/** Runs one of the activity's lambdas, chosen by [action]. */
internal class ActivityStartAction(
    private val activity: GlowifyVslEditClothesActivity,
    private val action: Int
) : () -> Any? {
    override fun invoke(): Any? = when (action) {
        // Sends GetOriginal and then reapplies the stored selection. A lastSelectedPosition of -1
        // means nothing was selected, so the adapter selection is cleared instead.
        0 -> {
            activity.viewModel.onIntent(GetOriginal, null)
            if (activity.lastSelectedPosition != -1) {
                activity.stylesAdapter.selectPosition(activity.lastSelectedPosition)
            } else {
                activity.stylesAdapter.clearSelection()
            }
            Unit
        }

        1 -> {
            activity.viewModel.onIntent(GetCategories, activity)
            Unit
        }

        2 -> {
            activity.viewModel.onIntent(RestorePosition, null)
            if (activity.lastSelectedPosition != -1) {
                activity.stylesAdapter.selectPosition(activity.lastSelectedPosition)
            } else {
                activity.stylesAdapter.clearSelection()
            }
            Unit
        }

        3 -> {
            activity.viewModel.onIntent(TrackSelected, null)
            Unit
        }

        // ViewModelProvider returns the activity-scoped ClothesEditViewModel, creating it through
        // the shared factory only if none is stored yet.
        4 -> ViewModelProvider(activity, ViewModelFactories.clothesEditFactory)[ClothesEditViewModel::class.java]

        // Action 5 yields null. Any other number falls to the branch below, which reads the
        // type_option extra and falls back to Hair when it is absent.
        5 -> null

        else -> activity.intent.getStringExtra("type_option")
            ?: "Hair"
    }
}
