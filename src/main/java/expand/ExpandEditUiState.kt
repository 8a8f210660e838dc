/*
 * Holds one immutable snapshot of the expand editing screen: loading flags, source and result
 * image paths, ratio and prompt, button and banner states, and generated images keyed by string.
 */
package expand

import ratio.FittingState

/**
 * Changes are made through copy, as expandShowLoading does, so each update yields a new instance.
 */
data class ExpandEditUiState(
    val isLoading: Boolean,
    val isGenerating: Boolean,
    val originalImagePath: String,
    val resultImagePath: String?,
    val currentRatio: FittingState?,
    val promptText: String,
    val isReported: Boolean,
    val approveButtonEnabled: Boolean,
    val generateButtonEnabled: Boolean,
    val reportButtonVisible: Boolean,
    val reportButtonEnabled: Boolean,
    val canShowBanner: Boolean,
    val isSingleFeature: Boolean,
    val showReportMessage: Boolean,
    val isLostConnection: Boolean,
    val generatedImages: Map<String, String>,
    val availableRatios: List<String>
)
