package model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A tab of the hair/outfit edit screen as StyleListLoader builds it from one style group:
 * BeautyItem(group name, its styles). ClothesEditViewModel selects tabs by tag and restores them
 * from the saved state (BeautyDataState), so it is Parcelable.
 */
@Parcelize
data class BeautyItem(
    val tag: String,
    val styles: List<BeautyRequest2>,
) : Parcelable {
    /** The tool tab name (the tools list shows it). */
    val type: String get() = tag
}
