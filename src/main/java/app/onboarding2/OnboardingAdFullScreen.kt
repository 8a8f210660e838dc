/*
 * Pairs a full-screen layout id with its native ad config, and the parcel holds the layout int
 * followed by the ad config's fields.
 */
package app.onboarding2

import android.os.Parcel
import android.os.Parcelable
import support.ReportAction

data class OnboardingAdFullScreen(
    val layoutId:Int,
    val nativeAdConfig: NativeAdConfig
):OnboardingAdBase(){
    val nativeAd: NativeAdConfig get() = nativeAdConfig

    override fun describeContents(): Int {
        return 0
    }
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OnboardingAdFullScreen> = ReportAction(14)
    }

    /**
     * The ad config writes itself inline through writeToParcel, so no class name or length marker
     * separates it from layoutId.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(layoutId)
        nativeAdConfig.writeToParcel(dest,flags)
    }
}
