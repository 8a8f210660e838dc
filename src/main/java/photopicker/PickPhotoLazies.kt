package photopicker

import ads4.InterstitialAds
import com.elrino.aisupercam.ui.pickphoto.PickPhotoActivity

/** The picker's ad helpers: kind 0 the interstitial loader, any other its ad settings. */
class PickPhotoLazies(private val activity: PickPhotoActivity, private val kind: Int) : () -> Any {
    override fun invoke(): Any = when (kind) {
        0 -> InterstitialAds
        else -> InterstitialAds.settings
    }
}
