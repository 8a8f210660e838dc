/*
 * Keeps one rewarded ad in b_2.a, decides when a fresh load should start, and either shows a ready
 * ad or runs the caller's actions directly. Loads go through the app.ads6 AdManager singleton with
 * a kind 0 AdCallbackTask. Shows use a kind 0 AdDismissCallback. Both report back through
 * getConfig().rewardAdBeautifyPlus. When BillingManager reports isRestored, nothing is loaded or
 * shown. A separate method zeroes two stored counters once the calendar day changes.
 */
package ads

import admodel.AdInterstitial
import app.ads6.AdManager as InterstitialProvider
import android.app.Activity
import app.billing.BillingManager
import app.lifecycle.ActivityTask as ActionLambda
import com.facebook.applinks.b_2
import java.lang.ref.WeakReference
import java.util.Calendar
import org.koin.java.KoinJavaComponent
import settings2.BeautifyPrefs
import remoteads.RemoteAdConfig
import rewardconfig.AdsRewardConfig
import util.HashUtils

class AdManager(val pref: BeautifyPrefs) {

    val remoteConfig: Lazy<RemoteAdConfig> = KoinJavaComponent.inject(RemoteAdConfig::class.java)
    /**
     * AdsRewardConfig is created on first use and receives this manager.
     */
    val lazyConfig: Lazy<AdsRewardConfig> = lazy { AdsRewardConfig(this) }

    fun resetDailyCounters() {
        val calendar = Calendar.getInstance()
        // Calendar.MONTH counts from zero, hence the + 1. For day 5 of month index 2, the key
        // starts "5/3/".
        val today = "${calendar.get(Calendar.DAY_OF_MONTH)}/${calendar.get(Calendar.MONTH) + 1}/${calendar.get(Calendar.YEAR)}"
        val lastDay = pref.prefs.getString("last_day", "")
        // A missing stored day counts as a new day, so the counters are reset the first time this
        // runs.
        if ((lastDay ?: "") != today) {
            val sharedPreferences = pref.prefs
            // The new day is written along with both counters being zeroed, so a second call on
            // the same day changes nothing.
            HashUtils.putString(sharedPreferences, "sharedPref", "last_day", today)
            HashUtils.putInt(sharedPreferences, "sharedPref", "count_option_downloads_success", 0)
            HashUtils.putInt(sharedPreferences, "sharedPref", "count_beautify_gen_free_times", 0)
        }
    }

    fun getConfig(): AdsRewardConfig = lazyConfig.value

    fun loadInterstitial(activity: Activity, adUnitId: String?) {
        val activityRef = WeakReference(activity)
        // The listener is first given a fresh AdInterstitial. The kind 0 callback later replaces
        // it with the loaded ad, or with null on failure.
        getConfig().rewardAdBeautifyPlus.invoke(AdInterstitial())
        // The returned ad is stored in b_2.a. The kind 0 callback reads it when the load succeeds
        // and clears it when the load fails.
        b_2.a = InterstitialProvider.getInstance().loadRewardAd(
            activity,
            adUnitId,
            AdCallbackTask(this@AdManager, 0, activityRef)
        )
    }

    /** Loads the option reward ad (the normal unit) into the beautify slot. */
    fun loadRewardAd(activity: Activity) = loadInterstitial(activity, getConfig().idRewardOptionNormal)

    fun showInterstitialIfAllowed(
        activity: Activity,
        primaryAdId: String,
        fallbackAdId: String,
        shouldShow: Boolean,
        isInterstitialAdsSourceBeautify: Boolean
    ) {
        // No load starts if isRestored is set, or if either ad (the one in b_2.a or the one from
        // shouldLoadRewardOptionAd) is ready or at loadState 2.
        val isPremium = BillingManager.get().isRestored
        val coroutineReady = b_2.a?.loadState == 2
        val primaryReady = b_2.a?.isAdReady() == true
        val secondaryConfig = getConfig().shouldLoadRewardOptionAd.invoke() as AdInterstitial?
        val secondaryReady = secondaryConfig?.isAdReady() == true
        val secondaryCoroutineReady = (secondaryConfig?.loadState ?: 0) == 2

        if (!isPremium && !coroutineReady && !primaryReady && !secondaryReady && !secondaryCoroutineReady) {
            // With shouldShow set, the primary unit loads through ActionLambda, which also
            // receives the fallback id. Otherwise a request with isInterstitialAdsSourceBeautify
            // set loads the fallback unit directly. If both flags are false, nothing happens.
            if (shouldShow || isInterstitialAdsSourceBeautify) {
                if (shouldShow) {
                    val activityRef = WeakReference(activity)
                    getConfig().rewardAdBeautifyPlus.invoke(AdInterstitial())
                    b_2.a = InterstitialProvider.getInstance().loadRewardAd(
                        activity,
                        primaryAdId,
                        ActionLambda(this@AdManager, isInterstitialAdsSourceBeautify, activityRef, fallbackAdId, 1)
                    )
                } else {
                    loadInterstitial(activity, fallbackAdId)
                }
            }
        }
    }

    fun showAdOrRun(
        activity: Activity,
        onAdDismissed: () -> Unit,
        onAdFailed: () -> Unit
    ) {
        // With isRestored set, only onAdDismissed runs and onAdFailed is skipped.
        if (BillingManager.get().isRestored) {
            onAdDismissed()
            return
        }

        // A ready ad from shouldLoadRewardOptionAd is preferred. Otherwise b_2.a is tried, and it
        // too must be ready before it is shown.
        val primaryAd = getConfig().shouldLoadRewardOptionAd.invoke() as AdInterstitial?
        val interstitial = (primaryAd?.takeIf { it.isAdReady() } ?: b_2.a)

        val activityRef = WeakReference(activity)
        if (interstitial != null && interstitial.isAdReady()) {
            // onAdDismissed becomes the callback's onNextAction and onAdFailed becomes its
            // onShowAd, so onAdFailed runs only while the activity is alive.
            InterstitialProvider.getInstance().forceShowRewardAd(
                activity,
                interstitial,
                AdDismissCallback(interstitial, this@AdManager, onAdDismissed, activityRef, onAdFailed, 0)
            )
        } else {
            // Without a ready ad, the slot is cleared and both actions run, onAdDismissed first.
            b_2.a = null
            onAdDismissed.invoke()
            onAdFailed.invoke()
        }
    }
}
