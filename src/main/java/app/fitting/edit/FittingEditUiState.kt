/*
 * Complete screen state for the fitting editor: loading and generating flags, image paths and
 * bitmaps, style selection, report flags, and button enablement and visibility.
 */
package app.fitting.edit

import android.graphics.Bitmap
import app.style.model.ClothItem
import app.style.model.StyleCategory

/**
 * Unlike BeautyState, no field has a default and styleCategories is a non-null list, so every
 * construction must supply all 25 values.
 */
data class FittingEditUiState(
    val isLoading: Boolean,
    val isGenerating: Boolean,
    val originalImagePath: String,
    val displayImagePath: String,
    val resultImagePath: String,
    val bitmapOrigin: Bitmap?,
    val bitmapResult: Bitmap?,
    val styleCategories: List<StyleCategory>,
    val currentCategory: StyleCategory?,
    val currentStyle: ClothItem?,
    val generatedStyle: ClothItem?,
    val initialStyle: ClothItem?,
    val isReported: Boolean,
    val isOpenReportScreen: Boolean,
    val showOriginalImage: Boolean,
    val approveButtonEnabled: Boolean,
    val generateButtonEnabled: Boolean,
    val reportButtonVisible: Boolean,
    val reportButtonEnabled: Boolean,
    val compareButtonVisible: Boolean,
    val canShowBanner: Boolean,
    val isSingleFeature: Boolean,
    val showReportMessage: Boolean,
    val isLostConnection: Boolean,
    val generateSuccessState: Boolean?,
)
