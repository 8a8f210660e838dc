package styles

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * One style in the hair/outfit style list; GenerateOrLayoutAction looks the style up by styleId
 * before it generates.
 */
@Parcelize
data class StylesToolsModel(val styleId: String) : Parcelable
