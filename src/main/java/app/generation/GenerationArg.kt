/*
 * Parcelable pair of a style id and an input path.
 */
package app.generation

import android.os.Parcel
import android.os.Parcelable

import creators.ParcelableCreator

data class GenerationArg(
    val styleId: Long,
    val inputPath: String
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Written as a long and then a string, so whatever CREATOR reads must use that same order.
        parcel.writeLong(styleId)
        parcel.writeString(inputPath)
    }

    /**
     * Zero means no file descriptors are written.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR: Parcelable.Creator<GenerationArg> =
            ParcelableCreator(28) as Parcelable.Creator<GenerationArg>
    }
}
