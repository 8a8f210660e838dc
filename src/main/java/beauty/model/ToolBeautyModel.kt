package beauty.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** One tool of the beauty editor's tool bar: its icon and title, whether it is selected and applied. */
@Parcelize
data class ToolBeautyModel(
    val iconRes: Int,
    val titleRes: Int,
    val isSelected: Boolean = false,
    val isApplied: Boolean = false,
) : Parcelable
