/*
 * Style list plus the selected index, stored in SavedStateHandle. -1 means nothing is selected, as
 * in the view model's initial value.
 */
package beautify

import android.os.Parcel
import android.os.Parcelable
import model.BeautifyItem
import parcel.BeautifyParcelCreator

data class StyleState(
    val styles: List<BeautifyItem>,
    val selectedPosition: Int
) : Parcelable {
    companion object {
        @JvmField val CREATOR = BeautifyParcelCreator<StyleState>(5)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The count comes first so a reader knows how many items to read before selectedPosition.
        parcel.writeInt(styles.size)
        styles.forEach { it.writeToParcel(parcel, flags) }
        parcel.writeInt(selectedPosition)
    }
}
