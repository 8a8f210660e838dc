package ads4

import app.ads6.AdManager
import admodel.AdResult
import ads.AdCallbackTask
import app.nativead.AdCallbackAdapter
import app.prefs2.AppPrefs

import android.app.Activity
import android.content.Context

object InterstitialAds {
    val settingsLazy = lazy { AppPrefs.instance!! }
    val settings: AppPrefs by settingsLazy
    var loading = false
    var interstitialAd: AdResult? = null

    /** Returns true if anyone ever wants to show an interstitial. */
    fun isInterstitialEnabled(): Boolean =
        settings.prefs.getBoolean("show_campreview_o_inter", true) ||
                settings.prefs.getBoolean("show_styleedit_o_inter", true) ||
                settings.prefs.getBoolean("show_stylebackedit_o_inter", true)

    /**
     * Preloads an interstitial ad if enabled and not already loading.
     *
     * @param context The Context to use for loading the ad.
     */
    fun preloadInterstitial(context: Context) {
        // Returns while a load is in flight, so repeated calls start at most one request. loading
        // is cleared only inside the onLoaded callback.
        if (!isInterstitialEnabled() || loading) return
        loading = true

        val adUnitId = "ca-app-pub-0000000000000000/0000000000"
        // Any one of the four "_high" flags is enough to request an ad, and an unset flag counts
        // as true.
        val mustLoad = settings.prefs.getBoolean("show_campreview_o_inter_high", true) ||
                settings.prefs.getBoolean("show_slppreview_o_inter_high", true) ||
                settings.prefs.getBoolean("show_styleedit_o_inter_high", true) ||
                settings.prefs.getBoolean("show_stylebackedit_o_inter_high", true)

        loadAdIfEnabled(
            context = context,
            adUnitId = adUnitId,
            mustLoad = mustLoad
        ) { result ->
            interstitialAd = result
            // The result replaces any earlier ad, so a null result also drops a previously loaded
            // one.
            loading = false
        }
    }

    /**
     * Helper that conditionally loads an interstitial.
     *
     * @param context       Context for AdManager.
     * @param adUnitId      The ad unit ID to load.
     * @param mustLoad      If true, calls AdManager.loadInterstitial.
     * @param onLoaded      Callback with nullable AdResult when done.
     */
    fun loadAdIfEnabled(
        context: Context,
        adUnitId: String,
        mustLoad: Boolean,
        onLoaded: (AdResult?) -> Unit
    ) {
        if (mustLoad) {
            val cb = AdCallbackAdapter<AdResult?> { ad -> onLoaded(ad) }
            AdManager.getInstance().loadInterstitial(context, adUnitId, cb)
        } else {
            // The callback runs synchronously with null, so preloadInterstitial clears loading
            // before it returns.
            onLoaded(null)
        }
    }

    /**
     * Shows the preloaded interstitial (if any), then runs [onNextAction].
     * @param activity      Current Activity to show the ad on.
     * @param premiumAccess If false, [onNextAction] runs right away without an ad.
     */
    fun showInterstitialThen(activity: Activity,premiumAccess: Boolean, onNextAction: () -> Unit) {
        if (!premiumAccess) {
            onNextAction()
            return
        }
        // Read into a local so the null check and the show use the same ad.
        val ad = interstitialAd
        if (ad != null) {
            interstitialAd = null
            AdManager.getInstance().forceShowInterstitial(
                activity,
                AdCallbackTask({
                    onNextAction()
                }, 7, activity),ad
            )
        } else {
            // Without a ready ad, the next action runs at once and a load then starts for a later
            // call.
            onNextAction()
            preloadInterstitial(activity)
        }
    }
}
