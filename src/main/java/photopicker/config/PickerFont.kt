package photopicker.config

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Four Int slots; data class equality compares them by value.
 */
@Parcelize
data class PickerFont(
    val regular: Int,
    val medium: Int,
    val semiBold: Int,
    val bold: Int
) : Parcelable {
    /** The font the picker's labels use. */
    val fontRes: Int get() = regular
}
