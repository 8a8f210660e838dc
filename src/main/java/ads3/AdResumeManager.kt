package ads3

import ads.AppResumeManager
import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.util.Log
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.billing.BillingManager
import app.prefs2.AppPrefs
import com.google.android.gms.ads.AdActivity
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd
import com.google.android.gms.internal.ads.vc_2

/**
 * The app-open ad shown when the app comes back to the foreground (the process lifecycle's
 * onStart), over the screen that was last in front; AdsConsentManager.initAfterConsent sets it up
 * once consent is settled. No ad shows over the ads SDK's own screen or a screen that
 * AppResumeManager excludes (disableResume, setAdsEnabled(false), a click in the last app-open
 * turn), for a purchased user, or while the remote flag show_103_rop_a_app_open is off. The ad is
 * loaded ahead when a screen resumes (the high-floor id first while show_103_rop_a_app_open_high
 * is on) and, once one is dismissed, the next.
 */
class AdResumeManager private constructor() : Application.ActivityLifecycleCallbacks, DefaultLifecycleObserver {
    var isInitialized = false
    var isLoading = false
    var application: Application? = null
    var adUnitId: String? = null
    var secondaryAdUnitId: String? = null

    var appOpenAd: AppOpenAd? = null
        private set
    var isShowingAd = false
        private set
    private var currentActivity: Activity? = null

    private fun flag(key: String) = AppPrefs.instance?.prefs?.getBoolean(key, true) ?: true

    private fun isEnabled() = isInitialized && !isResumeDisabled &&
        !BillingManager.getInstance().isPurchased && flag("show_103_rop_a_app_open")

    override fun onStart(owner: LifecycleOwner) {
        if (!isEnabled()) return
        val activity = currentActivity
        val ad = appOpenAd
        if (ad == null) {
            fetchAd()
            return
        }
        if (activity == null || isShowingAd || activity is AdActivity) return
        val gates = AppResumeManager.getInstance()
        if (gates.clickedOpenAd) {
            gates.clickedOpenAd = false
            return
        }
        if (!gates.isResumeEnabled(activity.javaClass)) return
        isShowingAd = true
        vc_2.f().b = true
        ad.setFullScreenContentCallback(object : FullScreenContentCallback() {
            override fun onAdShowedFullScreenContent() {
                Log.d("AppOpenManager", "onAdShowedFullScreenContent over ${activity.javaClass.simpleName}")
            }

            override fun onAdDismissedFullScreenContent() = next()

            override fun onAdFailedToShowFullScreenContent(adError: AdError) = next()
        })
        ad.show(activity)
    }

    /** The shown ad is spent: the turn ends and the next ad loads. */
    private fun next() {
        appOpenAd = null
        isShowingAd = false
        vc_2.f().b = false
        fetchAd()
    }

    private fun fetchAd() {
        val app = application ?: return
        if (isLoading || appOpenAd != null || !isEnabled()) return
        val ids = listOfNotNull(secondaryAdUnitId?.takeIf { flag("show_103_rop_a_app_open_high") }, adUnitId)
        isLoading = true
        load(app, ids, 0)
    }

    private fun load(app: Application, ids: List<String>, index: Int) {
        if (index >= ids.size) {
            isLoading = false
            return
        }
        AppOpenAd.load(app, ids[index], AdRequest.Builder().build(), object : AppOpenAd.AppOpenAdLoadCallback() {
            override fun onAdLoaded(ad: AppOpenAd) {
                isLoading = false
                appOpenAd = ad
            }

            override fun onAdFailedToLoad(error: LoadAdError) {
                Log.d("AppOpenManager", "onAppOpenAdFailedToLoad: ${ids[index]} ${error.message}")
                load(app, ids, index + 1)
            }
        })
    }

    override fun onActivityStarted(activity: Activity) {
        currentActivity = activity
    }

    override fun onActivityResumed(activity: Activity) {
        currentActivity = activity
        if (activity !is AdActivity) fetchAd()
    }

    override fun onActivityDestroyed(activity: Activity) {
        if (currentActivity === activity) currentActivity = null
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    companion object {
        /** While set, no app-open ad shows on return to the app. */
        @JvmStatic
        var isResumeDisabled = false

        private val instance = AdResumeManager()

        @JvmStatic
        fun getInstance(): AdResumeManager = instance
    }
}
