/*
 * Applies an EditClothesViewState to the activity's views, changing a value only where it differs
 * from what is on screen. It covers the enabled flags of the list and both adapters, the report
 * and compare visibility, the report enabled state, loading, and the failed-title text. Showing
 * the failed title ends the update early, and hiding it first clears any running animation.
 */
package app.avatar

import android.view.View
import anim.showWithAnimation
import com.zallalio.beauty_full.common.clothes.ui.editclothes.GlowifyVslEditClothesActivity
import views.setEnabledState

class EditClothesViewUpdater(private val activity: GlowifyVslEditClothesActivity) : suspend (EditClothesViewState) -> Unit {

    override suspend fun invoke(state: EditClothesViewState) {
        activity.apply {
            // Update list enabled state
            if (clothesAdapter().isItemEnabled != state.isInteractionEnabled) {
                val adapter = clothesAdapter()
                val enabled = state.isInteractionEnabled
                adapter.isItemEnabled = enabled
                categoryAdapter().isItemEnabled = enabled
                binding().listClothes.isEnabled = enabled
            }

            // Update report visibility
            val isReportShown = binding().imgReport.visibility == View.VISIBLE
            if (state.isReportVisible != isReportShown) {
                with(binding().imgReport) {
                    visibility = if (state.isReportVisible) View.VISIBLE else View.GONE
                }
            }
            // The report enabled state is applied on every update, whether or not the icon is
            // visible.
            binding().imgReport.setEnabledState(state.isReportEnabled)

            // Update compare visibility
            val isCompareShown = binding().imgCompare.visibility == View.VISIBLE
            if (state.isCompareVisible != isCompareShown) {
                with(binding().imgCompare) {
                    visibility = if (!state.isCompareVisible) View.GONE else View.VISIBLE
                }
            }

            showLoading(state.isLoading)
            if (state.isFailedTitleVisible && binding().txtTitleFailed.visibility != View.VISIBLE) {
                binding().txtTitleFailed.showWithAnimation()
                // Returning here skips only the hide block below, and that block would not run
                // anyway while isFailedTitleVisible is true.
                return
            }

            // Reset error text if no error
            if (!state.isFailedTitleVisible) {
                if (binding().txtTitleFailed.visibility == View.VISIBLE) {
                    with(binding().txtTitleFailed) {
                        // Any view animation still running on the title is stopped before it is
                        // set to GONE.
                        clearAnimation()
                        visibility = View.GONE
                    }
                }
            }
        }
    }
}
