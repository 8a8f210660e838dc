package reward

import android.app.Activity
import ads4.InterstitialAds
import app.billing.BillingManager

/** What runs once the user has watched the ad (app.navigation.ActionLambda kind 2). */
typealias RewardCallback = () -> Any?

/** A screen that gates an action behind an ad (beautify.BaseBeautifyActivity). */
interface RewardActivity {
    fun rewardManager(): RewardManager = RewardManager.instance
}

/** The ads such a screen shows; interLoader is the interstitial it uses. */
class RewardManager(val interLoader: InterLoader) {
    companion object {
        val instance = RewardManager(InterLoader())
    }
}

/** Shows the app's interstitial (none for premium users), then runs onNext and then onClosed. */
class InterLoader {
    fun show(activity: Activity, onNext: () -> Any?, onClosed: () -> Any?) {
        InterstitialAds.showInterstitialThen(activity, !BillingManager.getInstance().isRestored) {
            onNext()
            onClosed()
        }
    }
}
