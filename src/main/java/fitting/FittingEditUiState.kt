package fitting

import android.graphics.Bitmap
import model.StyleItem

/**
 * The fitting screen's state as FittingViewModel builds it: 25 fields given in order (the same
 * shape as app.fitting.edit.FittingEditUiState), with the style list and the names the view model
 * copies (styles, hintResultVisibility, isOpenFail, isGenerateSuccess).
 */
data class FittingEditUiState(
    val isLoading: Boolean,
    val isGenerating: Boolean,
    val originalImagePath: String,
    val displayImagePath: String,
    val resultImagePath: String,
    val bitmapOrigin: Bitmap?,
    val bitmapResult: Bitmap?,
    val styles: List<StyleItem>,
    val currentCategory: String?,
    val currentStyle: StyleItem?,
    val generatedStyle: StyleItem?,
    val initialStyle: StyleItem?,
    val isReported: Boolean,
    val isOpenFail: Boolean,
    val showOriginalImage: Boolean,
    val approveButtonEnabled: Boolean,
    val generateButtonEnabled: Boolean,
    val reportButtonVisible: Boolean,
    val reportButtonEnabled: Boolean,
    val compareButtonVisible: Boolean,
    val canShowBanner: Boolean,
    val isSingleFeature: Boolean,
    val hintResultVisibility: Boolean,
    val isLostConnection: Boolean,
    val isGenerateSuccess: Boolean?,
)
