/*
 * One-argument callback whose index picks its action. Index 0 ignores the argument and sends
 * CloseRequest. Any other index treats the argument as a Bitmap and sets it on both iconView and
 * arrowView.
 */
package app.enhance.edit

import android.graphics.Bitmap
import ui.binding.ExpandedItemBinding
import com.zallalio.beauty_full.common.enhance.internal.ui.screen.edit.EnhanceEditActivity

    class EnhanceEditViewCallback(val activity: EnhanceEditActivity, val index: Int) :
        Function1<Any?, Any?> { // Function1<android.graphics.Bitmap, kotlin.Unit>, Function1<android.view.View, kotlin.Unit>
        override fun invoke(p0: Any?): Any? { // kotlin.Unit
            return when (index) {
                0 -> {
                    activity.viewModel.handleIntent(EnhanceEditIntent.CloseRequest, null)
                    Unit
                }
                else -> {
                    val binding = activity.binding as ExpandedItemBinding
                    // The cast throws when the argument is null or not a Bitmap.
                    binding.iconView.setImageBitmap(p0 as Bitmap)
                    (activity.binding as ExpandedItemBinding).arrowView.setImageBitmap(p0 as Bitmap)
                }
            }
        }
    }
