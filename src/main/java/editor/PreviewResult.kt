package editor

import android.graphics.Bitmap
import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import model.ParamState

/**
 * What the beautify screen hands back to the editor under "image_path_was_gen": the image path,
 * the style edited and its chosen item, the item's thumbnail, the request values and the last
 * generated bitmap.
 */
@Parcelize
data class PreviewResult(
    val srcePath: String,
    val selectedStyle: String,
    val editedStyle: String,
    val iconUrl: String?,
    val currentParam: ParamState,
    val lastGenerationResult: Bitmap?,
) : Parcelable
