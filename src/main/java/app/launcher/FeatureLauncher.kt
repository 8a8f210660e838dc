package app.launcher

import actions.Listener
import actions.Observer
import actions.Provider
import app.ads2.InterstitialCallback
import adconfig.AdConfig
import app.ads6.AdManager
import adsinternal.AdsServices
import adslog.AdsLogger
import adsutil.AdsUtilities
import analytics.AnalyticsSolutionTimer
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.media.AudioManager
import android.os.Process
import android.telephony.TelephonyManager
import android.webkit.CookieManager
import cache.FeatureCache
import clock.CurrentTimeProvider
import com.google.android.gms.internal.ads.Cg_2
import com.google.android.gms.internal.ads.Jg_2
import com.google.android.gms.internal.ads.N7_2
import com.google.android.gms.internal.ads.Vo
import com.google.android.gms.internal.ads.vc_2
import com.google.android.gms.internal.measurement.u1_2
import com.zallalio.beauty_full.internal.ui.activity.all_feature.AllFeatureActivity
import errors.ErrorHandler
import events.EventSink
import limits.SessionLimits
import menu.MenuCallback
import menu.MenuState
import registry.FeatureRegistry
import reporting.Reporter
import reporting.Tracker
import settings.FeatureFlags
import settings.ReportSettings
import settings.SettingsParser
import store.FeatureStore
import tasks.TaskResult
import tasks.TaskResultFactory
import tasks.TaskResultImpl
import tracking.LaunchTimes
import java.io.Serializable
import org.json.JSONException
import org.json.JSONObject
import org.koin.core.context.GlobalContext

open class FeatureLauncher(@JvmField val id: Int) : SettingsParser, EventSink, ErrorHandler, Listener, Observer,
    Provider, Reporter, Tracker, TaskResultFactory, MenuCallback {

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
            // With an interstitial loaded, opening the screen and tracking are handed to the
            // callback to run around the ad. In every other case tracking and the screen launch
            // happen right away.
            if (showInterstitial) {
                vc_2.f().c = false
                val openScreen = { startAllFeatureActivity(activity, styleList, flags, fromHome) }
                val adConfig = GlobalContext.get().get<AdConfig>()
                val interstitial = adConfig.getInterstitialAd()
                if (interstitial != null) {
                    AdManager.getInstance().showInterstitial(
                        activity,
                        InterstitialCallback(adConfig, openScreen, onTrackEvent, 1),
                        interstitial
                    )
                } else {
                    // No interstitial is ready, so the showing state is reset and a preload is
                    // started for a later call. The screen then opens at once instead of waiting
                    // for an ad.
                    adConfig.clearShowingState()
                    adConfig.preloadInterstitial()
                    openScreen()
                    onTrackEvent()
                }
            } else {
                onTrackEvent()
                startAllFeatureActivity(activity, styleList, flags, fromHome)
            }
        }

        @JvmStatic
        fun startAllFeatureActivity(context: Context, styleList: String, flags: Int, fromHome: Boolean) {
            val intent = Intent(context, AllFeatureActivity::class.java)
            // Records the simple class name of the calling context so the opened screen can tell
            // where it was launched from.
            intent.putExtra("source", context.javaClass.simpleName)
            intent.putExtra("from_home", fromHome)
            LaunchTimes.lastOpenTime = System.currentTimeMillis()
            // Plain assignment, so any flags on this intent are replaced by the caller's flags.
            intent.flags = flags
            context.startActivity(intent)
        }

        @JvmStatic
        fun getCookieManager(): CookieManager? {
            val utilities: AdsUtilities = AdsServices.instance.utilities
            val myUid = Process.myUid()
            // Root and system uids get no cookie manager.
            if (myUid == 0 || myUid == 1000) {
                return null
            }
            // CookieManager.getInstance can throw when WebView is not usable. The failure is
            // logged and reported, and callers get null just as for the blocked uids.
            return try {
                CookieManager.getInstance()
            } catch (e: Throwable) {
                AdsLogger.error("Failed to obtain CookieManager.", e)
                AdsServices.instance.exceptionReporter.report("ApiLevelUtil.getCookieManager", e)
                null
            }
        }
    }

    open fun isExtended(): Boolean = this is ExtendedFeatureLauncher

    override fun accept(error: Any?) {
        // A null error or one that is not a Throwable makes this cast throw.
        u1_2.k(error as Throwable)
    }

    @Throws(JSONException::class)
    override fun parse(timeProvider: CurrentTimeProvider, json: JSONObject): ReportSettings {
        // The version is read but its value is not used.
        json.optInt("settings_version", 0)
        val cacheDuration = json.optInt("cache_duration", 3600)
        val onDemandUploadRate = json.optDouble("on_demand_upload_rate_per_minute", 10.0)
        val onDemandBackoffBase = json.optDouble("on_demand_backoff_base", 1.2)
        val onDemandBackoffStep = json.optInt("on_demand_backoff_step_duration_seconds", 60)
        // Without a "session" object the limit falls back to the same default of 8 through an
        // empty JSONObject.
        val sessionLimits = if (json.has("session")) {
            SessionLimits(json.getJSONObject("session").optInt("max_custom_exception_events", 8), 1)
        } else {
            SessionLimits(JSONObject().optInt("max_custom_exception_events", 8), 1)
        }
        // "features" is required. getJSONObject throws JSONException when it is missing, as the
        // @Throws declaration allows.
        val features = json.getJSONObject("features")
        val collectReports = features.optBoolean("collect_reports", true)
        val collectAnrs = features.optBoolean("collect_anrs", false)
        val collectBuildIds = features.optBoolean("collect_build_ids", false)
        val featureFlags = FeatureFlags(collectReports, collectAnrs, collectBuildIds)
        // An explicit expires_at wins. Otherwise expiry is now plus cache_duration seconds, so the
        // default 3600 gives 3,600,000 ms from now.
        val expiresAt = if (json.has("expires_at")) {
            json.optLong("expires_at")
        } else {
            cacheDuration * 1000L + System.currentTimeMillis()
        }
        return ReportSettings(expiresAt, sessionLimits, featureFlags, onDemandUploadRate, onDemandBackoffBase, onDemandBackoffStep)
    }

    // Draws a straight edge along the whole length.
    open fun getEdgePath(length: Float, center: Float, interpolation: Float, path: PathBuilder) {
        path.lineTo(length, 0.0f)
    }

    override fun call(): TaskResult {
        return TaskResultImpl(16)
    }

    override fun onCloseMenu(menu: MenuState, allMenusAreClosing: Boolean) {}

    override fun onResult(code: Int, data: Serializable?) {}

    override fun onComplete() {}

    // Keeps the first and last 512 frames of traces longer than 1024 frames.
    override fun trimStackTrace(elements: Array<StackTraceElement?>): Array<StackTraceElement?> {
        if (elements.size <= 1024) {
            return elements
        }
        // With 3000 frames this keeps indices 0..511 and 2488..2999, and the result is always 1024
        // long.
        val trimmed = arrayOfNulls<StackTraceElement>(1024)
        System.arraycopy(elements, 0, trimmed, 0, 512)
        System.arraycopy(elements, elements.size - 512, trimmed, 512, 512)
        return trimmed
    }

    /**
     * The fast path reads without locking. The re-check inside the lock means concurrent first
     * calls create only one instance.
     */
    open fun getFeatureRegistry(): FeatureRegistry {
        FeatureRegistry.instance?.let { return it }
        synchronized(this) {
            var registry = FeatureRegistry.instance
            if (registry == null) {
                registry = FeatureRegistry(1)
                FeatureRegistry.instance = registry
            }
            return registry
        }
    }

    open fun getFeatureStore(): FeatureStore {
        FeatureStore.instance?.let { return it }
        synchronized(this) {
            var store = FeatureStore.instance
            if (store == null) {
                store = FeatureStore(1)
                FeatureStore.instance = store
            }
            return store
        }
    }

    override fun onOpenSubMenu(menu: MenuState): Boolean = false

    /**
     * Always takes the lock, then creates the shared timer only when none exists yet.
     */
    open fun getAnalyticsSolutionTimer(): AnalyticsSolutionTimer {
        synchronized(this) {
            synchronized(this) {
                var timer = AnalyticsSolutionTimer.instance
                if (timer == null) {
                    timer = AnalyticsSolutionTimer(0)
                    AnalyticsSolutionTimer.instance = timer
                }
                return timer
            }
        }
    }

    /**
     * Only id 11 gives an answer (false). Every other id throws NullPointerException.
     */
    override fun matches(item: Any?): Boolean {
        return when (id) {
            11 -> false
            else -> throw NullPointerException()
        }
    }

    open fun getFeatureCache(): FeatureCache {
        synchronized(this) {
            synchronized(this) {
                var cache = FeatureCache.instance
                if (cache == null) {
                    cache = FeatureCache(0)
                    FeatureCache.instance = cache
                }
                return cache
            }
        }
    }

    open fun create(owner: Cg_2, options: N7_2, enabled: Boolean, handler: Vo): Jg_2 {
        return Jg_2(owner, options, enabled, handler)
    }

    open fun getDefaultNetworkType(context: Context, telephonyManager: TelephonyManager): Int = 3

    override fun run() {}

    open fun initialize(context: Context) {}

    open fun isSupported(context: Context): Boolean = false

    override fun toString(): String {
        // Only id 9 has a fixed name. Other ids use the default Object text.
        return when (id) {
            9 -> "EmptyAction"
            else -> super.toString()
        }
    }

    open fun getNotificationSettingsIntent(activity: Activity): Intent {
        val intent = Intent()
        intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
        // Both the package name and uid are supplied so the settings screen can find this app.
        intent.putExtra("app_package", activity.packageName)
        intent.putExtra("app_uid", activity.applicationInfo.uid)
        return intent
    }

    open fun prepareActivity(activity: Activity) {}

    open fun getAudioMode(audioManager: AudioManager): Int = 0

    open fun getNetworkType(context: Context): Int {
        // "phone" is the telephony service name. A null service makes the cast throw.
        return (context.getSystemService("phone") as TelephonyManager).networkType
    }
}
