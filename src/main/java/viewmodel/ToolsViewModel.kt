package viewmodel

import androidx.annotation.StringRes
import androidx.lifecycle.ViewModel
import com.elrino.aisupercam.R

/** One tool of the app: its title and the screen (activity class name) that opens it. */
data class ToolItem(@StringRes val title: Int, val activityClassName: String)

/** The tools screen's list: the app's feature screens. */
class ToolsViewModel : ViewModel() {
    val tools: List<ToolItem> = listOf(
        ToolItem(R.string.tools_ai_beauty, "com.zallalio.beautify_template.internal.ui.activity.BeautifyTemplateActivity"),
        ToolItem(R.string.tools_beautify, "com.zallalio.beauty_full.common.beautify.template2.ui.edit.BeldeRaActivityV2"),
        ToolItem(R.string.tools_restore_photo, "com.zallalio.restore.internal.ui.activity.RestoreActivity"),
        ToolItem(R.string.tools_all_features, "com.zallalio.beauty_full.internal.ui.activity.all_feature.AllFeatureActivity"),
    )
}
