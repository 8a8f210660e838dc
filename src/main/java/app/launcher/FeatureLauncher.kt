/*
 * Opens the all-features screen, optionally showing an interstitial ad first. openAllFeatures does
 * the work, and the launchFeatureWithAd overloads and start only map their arguments onto it. When
 * an interstitial is wanted, the screen-opening action is handed to the ad's callback, or run at
 * once if no ad is loaded. Without one, startAllFeatureActivity builds and fires the intent
 * directly.
 */
package app.launcher

import app.ads2.InterstitialCallback
import adconfig.AdConfig
import app.ads6.AdManager
import app.feature.beauty.FinishActivityAction
import android.app.Activity
import android.content.Context
import android.content.Intent
import com.google.android.gms.internal.ads.vc_2
import com.zallalio.beauty_full.internal.ui.activity.all_feature.AllFeatureActivity
import tracking.LaunchTimes
import org.koin.core.context.GlobalContext

open class FeatureLauncher(@JvmField val id: Int) {

    companion object {
        @JvmStatic
        fun openAllFeatures(
            activity: Activity,
            flags: Int,
            styleList: String = "",
            showInterstitial: Boolean = false,
            fromHome: Boolean = false,
            onTrackEvent: () -> Unit = {}
        ) {
            if (showInterstitial) {
                vc_2.f().c = false
                // Built before the ad lookup so that both the ad callback and the no-ad fallback
                // open the screen with the same arguments.
                val openScreen = FinishActivityAction(activity, flags, styleList, fromHome)
                val adConfig = GlobalContext.get().get<AdConfig>()
                val interstitial = adConfig.getInterstitialAd()
                // With no loaded interstitial, the showing state is cleared and the next ad is
                // preloaded, so opening the screen does not wait on an ad.
                if (interstitial != null) {
                    AdManager.getInstance().forceShowInterstitial(
                        activity,
                        InterstitialCallback(adConfig, openScreen, onTrackEvent, 1),
                        interstitial
                    )
                } else {
                    adConfig.clearShowingState()
                    adConfig.preloadInterstitial()
                    openScreen()
                    // Here tracking runs after the screen is opened, while the plain branch below
                    // tracks before starting the activity.
                    onTrackEvent()
                }
            } else {
                onTrackEvent()
                startAllFeatureActivity(activity, styleList, flags, fromHome)
            }
        }

        /**
         * openAllFeatures as the compiled callers reach it: the bits of [defaults] mark the
         * arguments left at their defaults (4 styleList, 8 showInterstitial, 16 fromHome,
         * 32 onTrackEvent), so 60 opens the screen with every default.
         */
        @JvmStatic
        fun launchFeatureWithAd(
            activity: Activity,
            flags: Int,
            styleList: String?,
            showInterstitial: Boolean,
            fromHome: Boolean,
            onTrackEvent: (() -> Any?)?,
            defaults: Int
        ) {
            // Each set bit throws away its argument. For example, defaults 8 with showInterstitial
            // true still passes false, so no ad is shown. With bit 4 clear, a null styleList
            // becomes "".
            openAllFeatures(
                activity,
                flags,
                if (defaults and 4 != 0) "" else styleList.orEmpty(),
                defaults and 8 == 0 && showInterstitial,
                defaults and 16 == 0 && fromHome,
            ) { if (defaults and 32 == 0) onTrackEvent?.invoke() }
        }

        /** Same as launchFeatureWithAd (analytics.FeatureHelper's name for it). */
        @JvmStatic
        fun start(activity: Activity, flags: Int, styleList: String?, showInterstitial: Boolean, fromHome: Boolean, onTrackEvent: (() -> Any?)?, defaults: Int) =
            launchFeatureWithAd(activity, flags, styleList, showInterstitial, fromHome, onTrackEvent, defaults)

        /** openAllFeatures by the names app.config4.FittingSdkFacade passes (fromGenerate shows the interstitial first). */
        @JvmStatic
        fun launchFeatureWithAd(
            activity: Activity,
            flags: Int,
            styleList: String = "",
            fromGenerate: Boolean = false,
            fromHome: Boolean = false,
            onTrackEvent: () -> Unit = {}
        ) = openAllFeatures(activity, flags, styleList, fromGenerate, fromHome, onTrackEvent)

        @JvmStatic
        fun startAllFeatureActivity(context: Context, styleList: String, flags: Int, fromHome: Boolean) {
            val intent = Intent(context, AllFeatureActivity::class.java)
            // "source" holds the calling context's simple class name.
            intent.putExtra("source", context.javaClass.simpleName)
            intent.putExtra("from_home", fromHome)
            // The launch time is recorded before the activity starts.
            LaunchTimes.lastOpenTime = System.currentTimeMillis()
            // Assigning flags replaces any flags already on the intent rather than adding to them.
            intent.flags = flags
            context.startActivity(intent)
        }
    }
}
