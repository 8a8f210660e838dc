package app.ads

import android.widget.FrameLayout

/** A banner ad slot of a Compose screen: the view the banner is shown in (ViewUtils.BannerAd). */
class BannerAdHelper {
    var bannerContentView: FrameLayout? = null
        private set

    fun setBannerContentView(view: FrameLayout) {
        bannerContentView = view
    }
}
