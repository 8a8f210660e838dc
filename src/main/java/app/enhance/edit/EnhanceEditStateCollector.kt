/*
 * Applies each EnhanceEditUiState to the layout in full: the visibility of the report and compare
 * buttons, dimming of a disabled report button, which of iconView and arrowView shows, and a
 * notice when a report was requested but not done. Each emission sets every view from scratch, so
 * the screen always matches the latest state. The notice is shown again on each emission while
 * both of its flags hold.
 */
package app.enhance.edit

import android.view.View
import ui.binding.ExpandedItemBinding
import com.google.android.gms.internal.measurement.Y1_2
import com.zallalio.beauty_full.R
import com.zallalio.beauty_full.common.enhance.internal.ui.screen.edit.EnhanceEditActivity
import kotlinx.coroutines.flow.FlowCollector
import ui.ViewExtensions

    class EnhanceEditStateCollector(val activity: EnhanceEditActivity) : FlowCollector<EnhanceEditUiState> {

        override suspend fun emit(value: EnhanceEditUiState) {
            var uIState = value

            val binding = activity.binding as ExpandedItemBinding
            // INVISIBLE rather than GONE keeps the button's space in the layout, so the other
            // views do not shift.
            var int = if (uIState.reportButtonVisible) View.VISIBLE else View.INVISIBLE
            binding.imgReport.visibility = int
            var int2 = if (uIState.compareButtonVisible) View.VISIBLE else View.INVISIBLE
            binding.chevronView.setVisibility(int2)
            var imgRepo = binding.imgReport
            ViewExtensions.setEnabledAlpha(imgRepo, uIState.reportButtonEnabled)
            var hideCompare = uIState.showOriginalImage
            var int6 = if (hideCompare) View.INVISIBLE else View.VISIBLE
            binding.iconView.setVisibility(int6)
            binding.arrowView.setVisibility(if (hideCompare) View.VISIBLE else View.INVISIBLE)
            // The notice needs showReportMessage to be exactly true and isReported to be exactly
            // false.
            if (uIState.showReportMessage == true && uIState.isReported == false) {
                Y1_2.v(activity, activity.getString(R.string.enhance_report_not_done))
            }
        }
    }

// The report button of the enhance layout (ExpandedItemBinding names it by role).
internal val ExpandedItemBinding.imgReport: android.widget.ImageView get() = thumbnailView
