package pickphoto

import android.os.Parcel
import android.os.Parcelable
import pickphoto.model.PickPhotoResult
import pickphoto.model.PickPhotoResultCreator

/**
 * Only the action is written; CREATOR must read back exactly this one parcelable, in this order.
 */
data class PickPhotoArg(
    val action: PickPhotoResult
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PickPhotoArg> =
            PickPhotoResultCreator(4)
    }

    /** The action the picker was opened for, which it finishes the pick by (PickPhotoResultSuspend). */
    fun awaitResult(): PickPhotoResult = action

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(this.action, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

}
