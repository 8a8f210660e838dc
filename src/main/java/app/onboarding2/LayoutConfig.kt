/*
 * A Parcelable holder for one layout id that writes only that int, and its CREATOR is a
 * ReportAction built with 16.
 */
package app.onboarding2

import android.os.Parcel
import android.os.Parcelable
import support.ReportAction

class LayoutConfig(val layoutId:Int): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(layoutId)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LayoutConfig> = ReportAction(16)
    }
}
