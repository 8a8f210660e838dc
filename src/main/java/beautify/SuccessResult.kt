/*
 * Result stored as process_state after a non-empty beautify response. It parcels only the image
 * path, so a reader takes a single string.
 */
package beautify

import android.os.Parcel
import android.os.Parcelable
import parcel.BeautifyParcelCreator

data class SuccessResult(
    val imagePath: String
) : ProcessingState, Parcelable {
    companion object {
        @JvmField val CREATOR: Parcelable.Creator<SuccessResult> = BeautifyParcelCreator(4)
    }

    override fun describeContents(): Int = 0

    override fun toString(): String = "Success(imagePath=$imagePath)"

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(imagePath)
    }
}
