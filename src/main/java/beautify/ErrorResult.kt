/*
 * Failure value stored as process_state. It is Parcelable so it can be a SavedStateHandle value,
 * and errorCode is NETWORK_ERROR for socket failures and null otherwise.
 */
package beautify

import android.os.Parcel
import android.os.Parcelable
import parcel.BeautifyParcelCreator

data class ErrorResult(
    val message: String,
    val errorCode: Int?
) : ProcessingState, Parcelable {
    companion object {
        const val NETWORK_ERROR = 100
        @JvmField val CREATOR: Parcelable.Creator<ErrorResult> = BeautifyParcelCreator(2)
    }

    override fun describeContents(): Int = 0

    override fun toString(): String = "Error(message=$message, errorCode=$errorCode)"

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(message)
        // A 0 or 1 flag lets a null code be written. Readers take the message, then the flag, then
        // the code only when the flag is 1.
        if (errorCode == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(errorCode)
        }
    }
}
