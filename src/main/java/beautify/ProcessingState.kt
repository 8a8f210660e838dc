package beautify

import android.os.Parcel
import android.os.Parcelable
import parcel.BeautifyParcelCreator

/**
 * The beautify request's state as the view model keeps it under "process_state": Processing while a
 * request runs, then SuccessResult or ErrorResult.
 */
interface ProcessingState : Parcelable {
    object Processing : ProcessingState {
        @JvmField val CREATOR: Parcelable.Creator<Processing> = BeautifyParcelCreator(3)

        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {}

        override fun toString(): String = "Processing"
    }
}
