package styles

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A tab of the hair/outfit edit screen. HairCategoryFilter keeps or drops a tab by its exact name
 * ("Hair"); ClothesEditUiState carries the tabs and the styles of the current one across process
 * death, so both are Parcelable.
 */
@Parcelize
data class StyleCategory(
    val name: String,
    val styles: List<StylesToolsModel> = emptyList(),
) : Parcelable
