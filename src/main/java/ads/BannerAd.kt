package ads

import android.view.View

/** A loaded banner of one ad network (AdmobBanner, MaxBanner): its view and ad unit id. */
abstract class BannerAd(val sdkType: Int, val view: View) {
    abstract val adView: View
    abstract val adUnitId: String
}
