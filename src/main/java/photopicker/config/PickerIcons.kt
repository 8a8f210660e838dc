/*
 * Holds the picker's icon references as Ints, one for each control or state. The checked and
 * unchecked properties read selectedPhoto and unselectedPhoto, so they are neither stored nor
 * parcelled.
 */
package photopicker.config

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class PickerIcons(
    val close: Int,
    val camera: Int,
    val addPhoto: Int,
    val selectedPhoto: Int,
    val unselectedPhoto: Int,
    val switchLens: Int,
    val captureButton: Int,
    val buttonMain: Int,
    val buttonNegative: Int
) : Parcelable {
    /** Other names of the selected / unselected photo marks. */
    val checked: Int get() = selectedPhoto
    val unchecked: Int get() = unselectedPhoto
}
