/*
 * Holds a style choice and applies it when invoked; ActionDispatcher hands the beautify form to
 * the watch-ads dialog as the action to run afterwards. For the beautify screen it logs a
 * "generate" analytics event and starts generation unless the item is already at the current
 * position. For the clothes editor it updates the title colour, the adapter selection and the view
 * model's selection, then sends an OnStyleNegativeClick intent.
 */
package beautify

import tracking.Analytics as Logger2
import analytics2.AnalyticsHolder
import beautify.BaseBeautifyActivity as SeldaRoState
import android.os.Bundle
import android.os.Parcelable
import com.zallalio.beauty_full.common.clothes.ui.editclothes.GlowifyVslEditClothesActivity
import app.avatar.OnStyleNegativeClick
import model.BeautifyItem
import model.BeautyRequest2
import ui.binding.EditorPanelBinding
import java.lang.ref.WeakReference

/**
 * Each constructor fixes kind together with the concrete owner and styleModel types, and invoke
 * casts back to them. Kind 0 needs a SeldaRoState with a BeautifyItem, and kind 1 a
 * GlowifyVslEditClothesActivity with a BeautyRequest2.
 */
class GenerateEventAction : () -> Any? {
    val kind: Int
    val owner: Any
    /**
     * index is the list position of styleModel; kind 0 compares it with the current position and
     * kind 1 writes it as the selected position.
     */
    val index: Int
    val styleModel: Parcelable

    constructor(index: Int, owner: GlowifyVslEditClothesActivity, styleModel: BeautyRequest2) {
        this.kind = 1
        this.owner = owner
        this.index = index
        this.styleModel = styleModel
    }

    constructor(owner: SeldaRoState, styleModel: BeautifyItem, index: Int) {
        this.kind = 0
        this.owner = owner
        this.styleModel = styleModel
        this.index = index
    }

    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                // time_to_action is measured from the startTime set when the style was clicked, so
                // it includes the time spent in the dialog; a startTime of 10000 and an invoke at
                // 25000 give "15000".
                val metaPairs = arrayOf(
                    Pair("feature_name", "beautify"),
                    Pair("sdk_version", "1.3.2-alpha07"),
                    Pair("time_to_action", (System.currentTimeMillis() - Logger2.startTime).toString()),
                    Pair("option", (owner as SeldaRoState).viewModel2.selectedStyle?.replaceFirstChar { it.uppercase() } ?: ""),
                    Pair("style", (styleModel as BeautifyItem).name)
                )
                val parameters = mapOf(*metaPairs)
                val bundle = Bundle()
                for ((key2, value2) in parameters) {
                    bundle.putString(key2, value2)
                }
                AnalyticsHolder.firebaseAnalytics?.logEvent("generate", bundle)
                val fragment = owner as SeldaRoState
                val selection = fragment.viewModel2.positionState.value.toInt()
                // Generation is skipped when the current position equals index, but the event
                // above is logged either way.
                if (selection != index) {
                    fragment.viewModel2.generate(styleModel as BeautifyItem, index, WeakReference(fragment))
                }
                return Unit
            }
            else -> {
                val activity = owner as GlowifyVslEditClothesActivity
                (activity.binding as EditorPanelBinding).titleText.setTextColor(activity.getColor(2131100689))
                activity.clothesAdapter.selectPosition(index)
                val page = styleModel as BeautyRequest2
                val offsetX = index
                val generator = activity.viewModel
                // The view model's style and position are set before onIntent is called, so both
                // already hold the new values when the intent is sent.
                generator.selectedStyle = page
                generator.selectedPosition = offsetX
                val payload = OnStyleNegativeClick(page, offsetX)
                activity.viewModel.onIntent(payload, activity)
                return Unit
            }
        }
    }
}
