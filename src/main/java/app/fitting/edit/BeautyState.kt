/*
 * Holds one editing session's snapshot: style catalog, chosen and generated styles, image paths,
 * bitmaps, last edit result and report flags.
 */
package app.fitting.edit

import android.graphics.Bitmap
import app.style.model.ClothItem
import app.style.model.StyleCategory

/**
 * Every field has a default, so BeautyState() builds an empty starting state.
 */
data class BeautyState(
    val styleCategories: List<StyleCategory>? = null,
    val generatedStyle: ClothItem? = null,
    val displayImagePath: String = "",
    val originalImagePath: String = "",
    val status: EditResult? = null,
    val reportState: StyleReportState = StyleReportState(),
    val initialStyle: ClothItem? = null,
    val generateSuccessState: Boolean? = null,
    val bitmapOrigin: Bitmap? = null,
    val bitmapResult: Bitmap? = null,
)
