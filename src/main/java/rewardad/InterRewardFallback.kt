package rewardad

import android.app.Activity
import ads4.InterstitialAds
import reward.InterLoader

/**
 * Runs after the interstitial of InterLoader.show; kind 1 loads the next interstitial so a later
 * show has one ready.
 */
class InterRewardFallback(val loader: InterLoader, val activity: Activity, val kind: Int) : () -> Unit {
    override fun invoke() {
        if (kind == 1) InterstitialAds.preloadInterstitial(activity)
    }
}
