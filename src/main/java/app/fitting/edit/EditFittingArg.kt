/*
 * Carries the original image path between screens as a Parcelable, writing and reading that single
 * string in matching order.
 */
package app.fitting.edit

import android.os.Parcel
import android.os.Parcelable

internal data class EditFittingArg(
    val pathImageOrigin: String,
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<EditFittingArg> {
            override fun createFromParcel(parcel: Parcel): EditFittingArg {
                // A null string read back from the parcel becomes an empty path, so the field is
                // never null.
                return EditFittingArg(
                    pathImageOrigin = parcel.readString().orEmpty()
                )
            }

            override fun newArray(size: Int) = arrayOfNulls<EditFittingArg>(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(pathImageOrigin)
    }
}
