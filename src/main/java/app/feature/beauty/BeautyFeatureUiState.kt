/*
 * Immutable snapshot of the beauty screen: button drawables, report and banner flags, the feature
 * list, and the original and result images as strings and optional bitmaps.
 */
package app.feature.beauty

import android.graphics.Bitmap
import androidx.annotation.DrawableRes
import app.feature.beauty.model.ShareButton

/**
 * AllFeatureAction shares imageResult and falls back to imageOrigin when it is empty.
 */
data class BeautyFeatureUiState(
    @DrawableRes val backButton: Int,
    @DrawableRes val downloadButton: Int,
    @DrawableRes val changeImageButton: Int,
    @DrawableRes val reportButton: Int,
    val isReported: Boolean,
    val isDisableReport: Boolean,
    val isCanShowBanner: Boolean,
    val shareButton: ShareButton,
    val featureItems: List<FeatureItem>,
    val imageOrigin: String,
    val imageResult: String,
    val bitmapOrigin: Bitmap?,
    val bitmapResult: Bitmap?,
)
