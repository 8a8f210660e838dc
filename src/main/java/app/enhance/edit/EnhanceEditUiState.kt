/*
 * Holds one snapshot of the enhance-edit screen, which callers replace through copy on the view
 * model's uiState. Only originalImagePath has no default, so every instance must supply it.
 */
package app.enhance.edit

data class EnhanceEditUiState(
    val isLoading: Boolean = true,
    val isGenerating: Boolean = false,
    val originalImagePath: String,
    val resultImagePath: String? = null,
    val isReported: Boolean = false,
    val showOriginalImage: Boolean = false,
    val reportButtonVisible: Boolean = false,
    val compareButtonVisible: Boolean = false,
    val reportButtonEnabled: Boolean = true,
    val canShowBanner: Boolean = true,
    val isSingleFeature: Boolean = true,
    val showReportMessage: Boolean = false,
    val isLostConnection: Boolean = false,
)
