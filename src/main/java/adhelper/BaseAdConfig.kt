/*
 * Carries a native ad's ad unit ids and layout resource through a Parcel as an intent extra, and
 * turns them into the NativeAdConfig that a NativeAdHelper loads.
 */
package adhelper

import ads.nativead.NativeAdConfig
import android.os.Parcel
import android.os.Parcelable
import app.ads7.AdUnitId
import app.ads7.DoubleAdUnitId
import app.ads7.TripleAdUnitId

/**
 * A native ad's settings as an intent extra (InterstitialNativeAdActivity): its ad unit ids, tried in
 * order, and its layout.
 */
class BaseAdConfig(val adUnitIds: List<String>, val layoutId: Int) : Parcelable {

    fun toNativeAdConfig(): NativeAdConfig {
        // Picks the wrapper by how many ids there are: ["a","b"] gives DoubleAdUnitId("a","b"),
        // ids after the third are dropped, and an empty list gives null.
        val ids = when (adUnitIds.size) {
            0 -> null
            1 -> AdUnitId(adUnitIds[0])
            2 -> DoubleAdUnitId(adUnitIds[0], adUnitIds[1])
            else -> TripleAdUnitId(adUnitIds[0], adUnitIds[1], adUnitIds[2])
        }
        // The config is always marked full-screen.
        return NativeAdConfig(ids, true, layoutId)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The list goes first and the int second, and createFromParcel reads them back in that
        // order, so both sides must change together.
        dest.writeStringList(adUnitIds)
        dest.writeInt(layoutId)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BaseAdConfig> = object : Parcelable.Creator<BaseAdConfig> {
            override fun createFromParcel(source: Parcel): BaseAdConfig =
                BaseAdConfig(source.createStringArrayList().orEmpty(), source.readInt())

            override fun newArray(size: Int): Array<BaseAdConfig?> = arrayOfNulls(size)
        }
    }
}
