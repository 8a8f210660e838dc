package app.splash

import admodel.AdInterstitial
import android.app.Activity
import app.ads6.AdManager
import app.lifecycle.ActivityCallback
import app.modules.AppServices
import com.facebook.applinks.b_2

/**
 * The second reward-ad load of the AppServices feature (app.lifecycle.ActivityTask, other kinds):
 * the feature holds an empty ad while the load runs, and ActivityCallback (no further retry)
 * hands over the result.
 */
object SplashLauncher {
    @JvmStatic
    fun launch(activity: Activity, adUnitId: String?) {
        AppServices.get().addSubFeatureListener(AdInterstitial())
        b_2.a = AdManager.getInstance().loadRewardAd(activity, adUnitId, ActivityCallback(activity, 2))
    }
}
