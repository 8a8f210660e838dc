package photopicker

import ads4.InterstitialAds
import app.billing.BillingManager
import com.elrino.aisupercam.ui.pickphoto.PickPhotoActivity
import screenconfig.AdsConfig

/** Sets up the picker's ads (kind 0): its native ad shows while both remote switches are on and nothing was bought. */
class PickPhotoInit(private val activity: PickPhotoActivity, private val kind: Int) : (AdsConfig) -> Unit {
    override fun invoke(config: AdsConfig) {
        val prefs = InterstitialAds.settings.prefs
        config.showNative = !BillingManager.getInstance().isPurchased &&
            prefs.getBoolean("show_beauty_slp_a_native", true) &&
            prefs.getBoolean("show_beauty_slp_a_native_high", true)
        config.nativeAdUnitId = "ca-app-pub-0000000000000000/0000000000"
    }
}
