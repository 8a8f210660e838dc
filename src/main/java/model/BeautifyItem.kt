/*
 * Holds one beauty style option and moves it through a Parcel by hand. writeToParcel writes name,
 * thumbnail, item, a param tag with its value, isLipstick and imagePath in that order, and
 * createFromParcel reads them back in the same order, so both sides must change together.
 */
package model

import android.os.Parcel
import android.os.Parcelable

/**
 * One beauty style option in the list (built by app/beauty2/BeautyStyleLoader). imagePath is the
 * result already generated for this option, null until then.
 */
data class BeautifyItem(
    val name: String,
    val thumbnail: String,
    val item: String?,
    val param: Param,
    val isLipstick: Boolean,
    val imagePath: String? = null
) : Parcelable {
    /** The option's picture in the list. */
    val imageUrl: String get() = thumbnail

    val title: String get() = name

    /** Shown as picked once its result was generated. */
    val isSelected: Boolean get() = imagePath != null

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(thumbnail)
        parcel.writeString(item)
        // The tag picks the read that follows: BooleanParam(true) writes 1 then 1, and reading tag
        // 1 rebuilds BooleanParam(true); any tag but 0 or 1 reads a string.
        when (param) {
            is IntParam -> { parcel.writeInt(0); parcel.writeInt(param.value) }
            is BooleanParam -> { parcel.writeInt(1); parcel.writeInt(if (param.value) 1 else 0) }
            is StringParam -> { parcel.writeInt(2); parcel.writeString(param.value) }
        }
        parcel.writeInt(if (isLipstick) 1 else 0)
        parcel.writeString(imagePath)
    }

    companion object {
        @JvmField val CREATOR = object : Parcelable.Creator<BeautifyItem> {
            override fun createFromParcel(parcel: Parcel): BeautifyItem {
                // A null name or thumbnail comes back as an empty string, while item and imagePath
                // keep their null.
                val name = parcel.readString().orEmpty()
                val thumbnail = parcel.readString().orEmpty()
                val item = parcel.readString()
                val param = when (parcel.readInt()) {
                    0 -> IntParam(parcel.readInt())
                    1 -> BooleanParam(parcel.readInt() == 1)
                    else -> StringParam(parcel.readString().orEmpty())
                }
                return BeautifyItem(name, thumbnail, item, param, parcel.readInt() == 1, parcel.readString())
            }

            override fun newArray(size: Int): Array<BeautifyItem?> = arrayOfNulls(size)
        }
    }
}
