package pickphoto.model

import android.os.Parcel
import android.os.Parcelable
import pickphoto.PickPhotoArg

/** Parcel creator of PickPhotoArg (kind 4): reads back the one parcelable action it writes. */
class PickPhotoResultCreator(private val kind: Int) : Parcelable.Creator<PickPhotoArg> {
    override fun createFromParcel(parcel: Parcel): PickPhotoArg =
        PickPhotoArg(parcel.readParcelable<PickPhotoResult>(PickPhotoArg::class.java.classLoader)!!)

    override fun newArray(size: Int): Array<PickPhotoArg?> = arrayOfNulls(size)
}
