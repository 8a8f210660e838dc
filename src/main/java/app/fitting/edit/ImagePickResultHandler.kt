package app.fitting.edit

import android.app.Activity
import com.zallalio.beauty_full.common.fitting.ui.edit.VslEditFittingsActivity

class ImagePickResultHandler(
    private val activity: VslEditFittingsActivity,
) : sg.f,
    H.b_2 {
    override fun g(result: Any) {
        val activityResult = result as H.a_2
        // A cancelled pick or an intent without "path_image_origin" changes nothing.
        if (activityResult.a == Activity.RESULT_OK) {
            activityResult.b?.getStringExtra("path_image_origin")?.let { imagePath ->
                activity.viewModel.setOriginPath(imagePath)
                val itemStyle = activity.viewModel.generateStateFlow.value.generatedStyle
                // Regenerate with the new photo only if a style was already generated.
                if (itemStyle != null) {
                    activity.viewModel.startGenerate(activity, itemStyle, true)
                }
            }
        }
    }
}
