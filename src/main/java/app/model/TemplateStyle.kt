package app.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * One beauty template: [code] is the style sent to the AI service and [prompt] its positive prompt.
 * The screen keeps it in its saved state, hence Parcelable.
 */
@Parcelize
data class TemplateStyle(
    val id: String,
    val name: String,
    val code: String,
    val prompt: String,
    val thumbnail: String? = null,
) : Parcelable
