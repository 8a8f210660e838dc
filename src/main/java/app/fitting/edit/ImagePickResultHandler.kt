/*
 * Handles two inputs to the activity: garment-type tab taps, which are forwarded to showCategory,
 * and the result of the photo picker. A successful pick stores the returned image path as the
 * origin. If a style was already generated, it is then generated again on the new photo.
 */
package app.fitting.edit

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.zallalio.beauty_full.common.fitting.ui.view.tabtrip.GlowifySmartTabLayout
import com.zallalio.beauty_full.common.fitting.ui.edit.VslEditFittingsActivity

class ImagePickResultHandler(
    private val activity: VslEditFittingsActivity,
) : GlowifySmartTabLayout.OnTabClickListener,
    ActivityResultCallback<ActivityResult> {
    /** A tapped garment-type tab shows that type's styles. */
    override fun onTabClick(position: Int) = activity.showCategory(position)

    override fun onActivityResult(activityResult: ActivityResult) {
        if (activityResult.resultCode == Activity.RESULT_OK) {
            // Cancelled results, and results without the path_image_origin extra, change nothing.
            activityResult.data?.getStringExtra("path_image_origin")?.let { imagePath ->
                activity.viewModel.setOriginPath(imagePath)
                val itemStyle = activity.viewModel.generateStateFlow.value.generatedStyle
                if (itemStyle != null) {
                    activity.viewModel.startGenerate(activity, itemStyle, true)
                }
            }
        }
    }
}
