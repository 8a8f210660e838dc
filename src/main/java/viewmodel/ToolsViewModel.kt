package viewmodel

import androidx.lifecycle.ViewModel

/** One tool of the app: its title and the screen (activity class name) that opens it. */
data class ToolItem(val title: String, val activityClassName: String)

/** The tools screen's list: the app's feature screens. */
class ToolsViewModel : ViewModel() {
    val tools: List<ToolItem> = listOf(
        ToolItem("AI Beauty", "com.zallalio.beautify_template.internal.ui.activity.BeautifyTemplateActivity"),
        ToolItem("Beautify", "com.zallalio.beauty_full.common.beautify.template2.ui.edit.BeldeRaActivityV2"),
        ToolItem("Restore Photo", "com.zallalio.restore.internal.ui.activity.RestoreActivity"),
        ToolItem("All Features", "com.zallalio.beauty_full.internal.ui.activity.all_feature.AllFeatureActivity"),
    )
}
