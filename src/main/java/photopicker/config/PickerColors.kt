/*
 * Holds the picker's color values as Ints, one for each UI role, made Parcelable through
 * Parcelize.
 */
package photopicker.config

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class PickerColors(
    val primary: Int,
    val background: Int,
    val textPrimary: Int,
    val textSecondary: Int,
    val backgroundTextDemo: Int,
    val bgNegativeDialog: Int
) : Parcelable
