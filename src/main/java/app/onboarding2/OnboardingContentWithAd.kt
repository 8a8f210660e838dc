/*
 * An onboarding page with a layout, a list of segment ids and a native ad config, written to a
 * Parcel in that order.
 */
package app.onboarding2

import android.os.Parcel
import android.os.Parcelable
import support.ReportAction

data class OnboardingContentWithAd(
    val layoutId:Int,
    val layoutSegments:List<Int>,
    val nativeAdConfig: NativeAdConfig,
):OnboardingAdBase(){
    val nativeAd: NativeAdConfig get() = nativeAdConfig

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The segment count comes first so a reader knows how many ints follow. For example, layoutId
     * 5 with segments [7, 8] writes 5, 2, 7, 8 and then the ad config.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(layoutId)
        dest.writeInt(layoutSegments.size)
        layoutSegments.forEach {
            dest.writeInt(it)
        }
        nativeAdConfig.writeToParcel(dest,flags)
    }
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OnboardingContentWithAd> = ReportAction(15)
    }
}
