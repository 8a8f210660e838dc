/*
 * Builds an email report from the configured recipient and app name, the feature label, the
 * current style and the result image path, sends it, then disables the report button.
 */
package app.avatar

import com.facebook.appevents.l_2
import kotlinx.coroutines.flow.update

internal suspend fun reportOpenEmail(viewModel: ClothesGenerateViewModel) {
    val style = viewModel.uiStateFlow.value.currentStyle
    // With no current style the subject ends in "None", for example "App - Hair|None".
    val styleName = style?.styleName ?: "None"
    val featureName = if (viewModel.uiStateFlow.value.isHairFeature) "Hair" else "outfit"
    val recipient = l_2.a.moduleConfigModel.emailConfig.recipient()
    val resultPath = viewModel.uiStateFlow.value.resultImagePath
    val subject = "${l_2.a.moduleConfigModel.emailConfig.appName()} - $featureName|$styleName"

    viewModel.eventChannel.send(OpenEmailReport(recipient, resultPath, subject))

    // The state update runs only after send returns, so a suspended send delays disabling the
    // button.
    viewModel.uiStateFlow.update { it.copy(reportButtonEnabled = false) }
}
