/*
 * Handles a two-argument callback whose meaning depends on the action number. Action 0 reads the
 * arguments as image width and height and pins the report and compare buttons to the drawn image's
 * bottom corners. Any other action reads them as a style, or a BeautyRequest2 turned into one by
 * its id, plus a list position. It then logs events and sends OnStyleSelected to the view model.
 */
package app.avatar

import androidx.constraintlayout.widget.ConstraintLayout
import com.facebook.appevents.l_2
import com.google.android.gms.internal.measurement.Y1_2
import com.zallalio.beauty_full.common.clothes.ui.editclothes.GlowifyVslEditClothesActivity
import imaging.getImageRect
import messages.showMessage
import model.BeautyRequest2
import styles.StylesToolsModel
import tracking.AnalyticsEvents
import tracking.EventTracking

/** Action 0 aligns the report and compare buttons with the shown image; any other action generates the picked style. */
internal class GenerateOrLayoutAction(
    private val activity: GlowifyVslEditClothesActivity,
    private val action: Int
) : (Any?, Any?) -> Unit {
    override fun invoke(first: Any?, second: Any?) {
        when (action) {
            // Arguments are cast without checks, so a mismatched type throws ClassCastException.
            0 -> placeOverlayButtons(first as Int, second as Int)
            else -> generate(first as? StylesToolsModel ?: StylesToolsModel((first as BeautyRequest2).id), second as Int)
        }
    }

    private fun placeOverlayButtons(imageWidth: Int, imageHeight: Int) {
        // Skips layout when the callback arrives after the activity is destroyed.
        if (activity.isDestroyed) {
            return
        }
        val preview = activity.binding.imgPreview
        val (viewWidth, viewHeight) = preview.width to preview.height
        val imageRect = getImageRect(activity.binding.imgPreview, imageWidth, imageHeight)
        // A null rect leaves both buttons where they were.
        if (imageRect != null) {
            // Each margin is the gap between the view edge and the image. For example, a 1080x1920
            // view with the image ending at bottom 1700 and right 1000 gives bottomMargin 220 and
            // sideMargin 80. The right gap also serves as the report button's start margin, which
            // matches the left gap only for a horizontally centred image.
            val bottomMargin = (viewHeight - imageRect.bottom).toInt()
            val sideMargin = (viewWidth - imageRect.right).toInt()
            val report = activity.binding.imgReport
            val reportParams = report.layoutParams as ConstraintLayout.LayoutParams
            reportParams.marginStart = sideMargin
            reportParams.bottomMargin = bottomMargin
            report.layoutParams = reportParams
            val compare = activity.binding.imgCompare
            val compareParams = compare.layoutParams as ConstraintLayout.LayoutParams
            compareParams.marginEnd = sideMargin
            compareParams.bottomMargin = bottomMargin
            compare.layoutParams = compareParams
        }
    }

    private fun generate(styleToolsModel: StylesToolsModel, position: Int) {
        // When this check fails, a message is shown on the failed-title view and no selection or
        // intent follows.
        if (!Y1_2.o()) {
            showMessage(activity.binding.txtTitleFailed, null)
            return
        }
        activity.clothesAdapter.selectPosition(position)
        val tracker = EventTracking.tracker
        tracker.logger.logEvent("generate")
        "time_to_action" to Unit
        tracker.logger.logEvent("generate_result")
        // selectedStyle becomes null when no style matches the id.
        activity.viewModel.selectedStyle = activity.viewModel.findStyle(styleToolsModel.styleId)
        activity.viewModel.selectedPosition = position

        val isHair = activity.viewModel.isHair
        val style = activity.viewModel.findStyle(styleToolsModel.styleId)
        // style_generated is logged only for a resolved style, with feature_name hair or outfit.
        if (style != null) {
            val config = l_2.a
                ?: throw UninitializedPropertyAccessException("lateinit property configClothes has not been initialized")
            AnalyticsEvents.logEvent(
                "style_generated",
                "feature_name" to if (isHair) "hair" else "outfit",
                "tag" to activity.viewModel.dataSelect.value.tagStyleSelected,
                "style" to style.name
            )
        }
        // The intent is sent whether or not the style resolved.
        activity.viewModel.onIntent(OnStyleSelected(styleToolsModel, position), activity)
    }
}
