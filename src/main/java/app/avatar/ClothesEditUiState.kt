/*
 * Holds the clothes edit screen as one immutable snapshot: image paths, generation and loading
 * flags, the selected category, style and positions, the lists behind the adapters, and button
 * flags.
 */
package app.avatar

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import styles.StyleCategory
import styles.StylesToolsModel

/**
 * Parcelize generates the Parcelable code, so every property type, including the lists and
 * ClothesState, must itself be parcelable.
 */
@Parcelize
data class ClothesEditUiState(
    val imageOriginPath: String,
    val resultImagePath: String,
    val isGenerating: Boolean,
    val isLoading: Boolean,
    val selectedStyleId: String,
    val selectedCategoryTag: String,
    val selectedPosition: Int,
    val generatedPosition: Int,
    val categories: List<StyleCategory>,
    val currentCategoryStyles: List<StylesToolsModel>,
    val currentCategory: StyleCategory?,
    val currentStyle: StylesToolsModel?,
    val isReported: Boolean,
    val isShowMessage: Boolean,
    val isHairFeature: Boolean,
    val compareButtonVisible: Boolean,
    val reportButtonVisible: Boolean,
    val reportButtonEnabled: Boolean,
    val nextButtonEnabled: Boolean,
    val adaptersEnabled: Boolean,
    val showErrorMessage: Boolean,
    val isNetworkError: Boolean,
    val processState: ClothesState
) : Parcelable
