package model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The beautify request's values for one photo ([id] is the image path): each field is one style's
 * setting, null when unset. [mode] names the style list's category.
 */
@Parcelize
data class ParamState(
    val id: String,
    val eyes: Int?,
    val vLine: Int?,
    val smile: Int?,
    val lips: String?,
    val teeth: Boolean?,
    val generic: Boolean?,
    val denoise: Boolean?,
    val mode: String = "",
) : Parcelable
