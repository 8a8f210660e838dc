package splash

import ads.load.AdLoadOptions
import ads.nativead.NativeAdHelper
import android.widget.FrameLayout
import app.billing.BillingManager
import app.config8.AppStartManager
import app.nativesplash.NativeSplashAds
import com.velririo.tutorial.vsltemplate4.R
import com.velririo.tutorial.vsltemplate4.splash.VslNativeSplashFullScrActivity
import kotlinx.coroutines.CoroutineScope
import callbacks.ActivityCallback

/**
 * The full-screen native splash's first job: shows the splash's full-screen native ad (the splash
 * native ad units, in the full-screen layout of the splash config) in the screen's ad frame.
 */
@Suppress("FunctionName")
fun SplashInitBlock(activity: VslNativeSplashFullScrActivity, completion: Any?): suspend CoroutineScope.() -> Unit = {
    val splashConfig = AppStartManager.getSplashConfig()
    val layoutId = splashConfig.layoutNativeFullScreen ?: splashConfig.nativeAdFullScreenConfig.layoutId
    val helper = NativeAdHelper.createNativeAdView(
        activity, activity,
        NativeAdHelper.createNativeAdConfig(NativeSplashAds.splashNativeAdUnit(), true, layoutId)
    )
    helper.showNativeAd(activity.findViewById<FrameLayout>(R.id.nativeAdView))
    helper.loadAd(AdLoadOptions)
}

/**
 * The second job: a premium user gets no ad, so the screen has nothing to show and the flow goes
 * on at once through the screen's callback (ActivityCallback kind 12).
 */
@Suppress("FunctionName")
fun SplashStateBlock(activity: VslNativeSplashFullScrActivity, completion: Any?): suspend CoroutineScope.() -> Unit = {
    if (BillingManager.getInstance().isPurchased) {
        ActivityCallback(12, activity).invoke()
    }
}
