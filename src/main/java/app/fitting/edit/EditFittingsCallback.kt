/*
 * Wraps three edit-screen callbacks in one Function1 chosen by mode. The bitmap modes replace a
 * single field of the view model's generate state through update and copy the other fields
 * unchanged.
 */
package app.fitting.edit

import android.graphics.Bitmap
import app.config4.FittingSdkFacade as FittingNavigator
import com.zallalio.beauty_full.common.fitting.ui.edit.VslEditFittingsActivity
import kotlinx.coroutines.flow.update

// mode 0 handles the back press, the other modes store a bitmap in the generate state
class EditFittingsCallback(private val activity: VslEditFittingsActivity, private val mode: Int) : Function1<Any?, Any> {
    override fun invoke(p0: Any?): Any =
        when (mode) {
            // The argument is ignored here, and the all-feature screen opens with the original
            // image path held in the generate state.
            0 -> {
                val activity = activity
                FittingNavigator.openAllFeatureScreen(
                    activity,
                    activity.viewModel.generateStateFlow.value.originalImagePath,
                )
                Unit
            }
            1 -> {
                activity.viewModel.generateStateFlow.update {
                    // A null argument clears the stored result bitmap, and a non-Bitmap argument
                    // throws ClassCastException.
                    it.copy(
                        bitmapResult = p0 as Bitmap?,
                    )
                }
                Unit
            }
            else -> {
                // Any mode other than 0 and 1, such as 2, lands here and sets bitmapOrigin instead
                // of bitmapResult.
                activity.viewModel.generateStateFlow.update {
                    it.copy(
                        bitmapOrigin = p0 as Bitmap?,
                    )
                }
                Unit
            }
        }
}
