package expand

import android.graphics.Bitmap
import com.zallalio.beauty_full.common.expand.internal.ui.screen.edit.ExpandEditActivity
import expandmodel.ExpandOption

/**
 * The expand screen's callbacks by kind: 0 a ratio was picked, 1 the origin photo is decoded (null
 * when missing), 2 the prompt sheet's text, 3 a generation's result path, 4 a layout pass of the
 * content, 5 the approve button.
 */
class ExpandEditCallbacks(val activity: ExpandEditActivity, val kind: Int) : (Any?) -> Any? {
    override fun invoke(arg: Any?): Any? {
        val viewModel = activity.viewModel
        when (kind) {
            0 -> {
                val option = arg as ExpandOption
                viewModel.selectRatio(option)
                activity.binding.expandView.setFrameRatio(option.ratio)
            }
            1 -> {
                activity.loadingDialog?.dismissIfShowing()
                val bitmap = arg as Bitmap?
                if (bitmap == null) activity.finish() else activity.binding.expandView.setImageBitmap(bitmap)
            }
            2 -> activity.binding.contentModel.tvPrompt.text = arg as String
            3 -> activity.onGenerated(arg as String)
            4 -> {
                // The prompt sheet is dropped once it is no longer shown.
                if (activity.textInputSheet?.isAdded == false) activity.textInputSheet = null
            }
            else -> {
                val result = viewModel.savedStateHandle.get<String>("KEY_BUNDLE_PATH_IMAGE_AFTER_GEN") ?: return Unit
                EventCollector(activity).collect(NavigateToResult(result, viewModel.savedPrompt, activity.isSingleFeature))
            }
        }
        return Unit
    }
}

/** The prompt sheet's and the generate call's name for these callbacks. */
typealias ExpandDialogCallback = ExpandEditCallbacks
