/*
 * Holds one banner ad request as a value: equality, hashing and text are all built from its
 * activity, ad unit, banner type and size.
 */
package admob.banner

import app.ads.banner.BannerSize
import app.ads.banner.NormalState
import app.ads6.AdUnit
import android.app.Activity
import ads5.AdRequest

class AdmobRequest(
    val activity: Activity,
    val adUnit: AdUnit,
    val bannerType: NormalState,
    val bannerSize: BannerSize,
) : AdRequest {

    /**
     * Not stored; reads the current adUnit's id each time.
     */
    override val adUnitId: String
        get() = adUnit.id

    /**
     * Folds the fields in order as 31 * previous + field hash, wrapping on Int overflow; with
     * field hashes 1, 2, 3, 4 the result is 31810.
     */
    override fun hashCode(): Int {
        var _hash = 0
        _hash = 31 * _hash + activity.hashCode()
        _hash = 31 * _hash + adUnit.id.hashCode()
        _hash = 31 * _hash + bannerType.hashCode()
        _hash = 31 * _hash + bannerSize.hashCode()
        return _hash
    }

    /**
     * Returns false at the first mismatching field.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AdmobRequest) return false
        val thisActivity = activity
        val otherActivity = other.activity
        if (thisActivity != otherActivity) return false
        val thisAdUnit = adUnit
        val otherAdUnit = other.adUnit
        if (thisAdUnit != otherAdUnit) return false
        val thisBannerType = bannerType
        val otherBannerType = other.bannerType
        if (thisBannerType != otherBannerType) return false
        val thisBannerSize = bannerSize
        val otherBannerSize = other.bannerSize
        // Size is compared by reference, so distinct BannerSize objects make requests unequal.
        if (thisBannerSize !== otherBannerSize) return false
        return true
    }

    override fun toString(): String {
        return "AdmobRequest(activity=$activity, adUnit=$adUnit, bannerType=$bannerType, bannerSize=$bannerSize)"
    }

}
