/*
 * Carries ad-targeting keywords and ordered key/value pairs across process or component boundaries
 * as a Parcelable. writeToParcel writes the keyword list, then the pair count, then each key
 * followed by its value. CREATOR reads them back in exactly that order, so both sides must change
 * together.
 */
package ads3

import android.os.Parcel
import android.os.Parcelable

data class AdRequestParam(val keyword: ArrayList<String>, val keyValue: LinkedHashMap<String, String>) :
    Parcelable {
    override fun describeContents(): Int = 0

    override fun toString(): String {
        return "AdRequestParam(keyword=$keyword, keyValue=$keyValue)"
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeStringList(keyword)
        dest.writeInt(keyValue.size)
        keyValue.forEach {
            dest.writeString(it.key)
            dest.writeString(it.value)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AdRequestParam> = object : Parcelable.Creator<AdRequestParam> {
            override fun createFromParcel(source: Parcel): AdRequestParam {
                val keyword = source.createStringArrayList() ?: ArrayList()
                val keyValue = LinkedHashMap<String, String>()
                // A null string read back becomes "". The LinkedHashMap keeps the pairs in the
                // order they were written.
                repeat(source.readInt()) { keyValue[source.readString().orEmpty()] = source.readString().orEmpty() }
                return AdRequestParam(keyword, keyValue)
            }

            override fun newArray(size: Int): Array<AdRequestParam?> = arrayOfNulls(size)
        }
    }
}
