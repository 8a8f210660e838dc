package expand

import android.view.View
import com.bumptech.glide.Glide
import com.zallalio.beauty_full.common.expand.internal.ui.screen.edit.ExpandEditActivity
import kotlinx.coroutines.flow.FlowCollector

/**
 * Applies the expand state: the approve button shows once a result exists, and the chosen ratio's
 * result (when it has one) is loaded into the view.
 */
class ExpandStateCollector(val activity: ExpandEditActivity) : FlowCollector<ExpandViewModel.ExpandUiState> {
    override suspend fun emit(value: ExpandViewModel.ExpandUiState) {
        activity.binding.imgApprove.visibility = if (value.resultPath != null) View.VISIBLE else View.GONE
        value.ratio?.let { activity.binding.expandView.setFrameRatio(it.ratio) }
        val result = value.resultPath
        if (result != null && !value.isGenerating) {
            Glide.with(activity).asBitmap().load(result).into(ResourceTarget(0, activity))
        }
    }
}

/** The loading state of a generation: once it is over the loading dialog goes. */
class LoadingCollector(val activity: ExpandEditActivity) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        activity.loadingDialog?.dismissIfShowing()
    }
}
