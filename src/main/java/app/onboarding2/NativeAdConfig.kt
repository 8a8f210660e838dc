/*
 * Holds native ad unit ids and up to three layout ids, picks a layout for each remote style, and
 * writes all of them to a Parcel.
 */
package app.onboarding2

import android.os.Parcel
import android.os.Parcelable
import app.remoteconfig.LayoutType
import support.ReportAction

data class NativeAdConfig(
        val nativeAdIds:List<String>,
        val layoutId:Int = R.layout.layout_ad_no_media_small,
        val layoutId2:Int?=null,
        val layoutId3:Int? = null,
):Parcelable{
    /** The ad units under the name the start code reads. */
    val adUnitIds: List<String> get() = nativeAdIds

    /**
     * Each onboarding style uses its own optional layout and falls back to layoutId when that is
     * null, and any other style gets layoutId.
     */
    fun resolveLayoutId(remoteLayoutValue: LayoutType) : Int {
        return when (remoteLayoutValue) {
            LayoutType.STYLE_ONBOARDING_1 -> layoutId2 ?: layoutId
            LayoutType.STYLE_ONBOARDING_2 -> layoutId3 ?: layoutId
            else -> layoutId
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest){
            writeStringList(nativeAdIds)
            writeInt(layoutId)
            // Each optional id is written as a presence flag: 1 and then the value, or just 0. So
            // with layoutId2 null and layoutId3 set, the tail is 0, 1, layoutId3.
            if(layoutId2!=null) {
                writeInt(1)
                writeInt(layoutId2)
            }else{
                writeInt(0)
            }
            if(layoutId3!=null) {
                writeInt(1)
                writeInt(layoutId3)
            }else{
                writeInt(0)
            }
        }
    }
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<NativeAdConfig> = ReportAction(13)
    }
}
