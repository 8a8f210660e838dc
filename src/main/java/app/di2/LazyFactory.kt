/*
 * Maps an integer id to a zero-argument initializer: invoking an instance runs the branch for its
 * id and returns a newly built object, a shared instance, a Koin lookup, a constant, or Unit after
 * logging an analytics event. Nothing is cached here, so each invoke builds objects such as
 * AppPrefs or Paint again, and the logging branches log again on every call.
 */
package app.di2

import app.config.FeatureConfigDelegate
import app.restore.RestoreModule
import global.AppHolder
import network.CallFactoryNetworkClient
import app.geometry.shape.ShapeFactory as DefaultStyle
import theme.Dimensions
import okhttp3.OkHttpClient as CallFactory
import analytics.Analytics
import analytics.Analytics as AnalyticsEvents
import prefs.PrefStore
import app.prefs2.AppPrefs
import params.EventParams
import appinfo.AppInfo
import reward.CacheKeyMap
import shareprefs.SharePrefHolder
import android.graphics.Color
import com.elrino.aisupercam.App
import android.graphics.Paint
import org.koin.core.context.GlobalContext

// Each id selects one of the initializers bundled into this class.
class LazyFactory(val id: Int) : () -> Any? {
    override fun invoke(): Any? {
        return when (id) {
            0 -> {
                // Fails fast when the app context was never set, instead of building a
                // RestoreModule without one.
                val appContext = InterstitialProvider.appContext
                    ?: throw IllegalStateException("AppContext not initialized. Call init(context, moduleApi) first.")
                RestoreModule(appContext)
            }
            1 -> FittingState()
            // Ids 2 and 11 both build a new AppPrefs, while 3, 9 and 12 return the same
            // CacheKeyMap instance.
            2 -> AppPrefs(AppHolder.application as App)
            3 -> CacheKeyMap.getInstance()
            // These ids have no initializer and yield Unit.
            4, 5, 6 -> Unit
            // Resolved from the global Koin container with no qualifier or parameters, so this
            // fails if Koin is not started or has no such definition.
            7 -> GlobalContext.get().get<FeatureConfigDelegate>(FeatureConfigDelegate::class, null, null)
            8 -> GlobalContext.get().get<PrefStore>(PrefStore::class, null, null)
            9 -> CacheKeyMap.getInstance()
            10 -> AppInfo.instance
            11 -> AppPrefs(AppHolder.application as App)
            12 -> CacheKeyMap.getInstance()
            13, 14, 15 -> Unit
            // Order matters: setting color also sets alpha to 255 from Color.BLACK, so alpha must
            // come after it; 80 of 255 is about 31% opacity.
            16 -> Paint().apply {
                color = Color.BLACK
                alpha = 80
            }
            17 -> Unit
            18 -> CallFactoryNetworkClient(CallFactory())
            19, 20 -> SharePrefHolder.vslSharePref
            21 -> 1.0f
            22 -> DefaultStyle.Default
            23 -> Dimensions
            24 -> {
                Analytics.logEvent(
                    hashMapOf(
                        "feature_name" to AnalyticsEvents.featureName(),
                        "sdk_version" to AnalyticsEvents.sdkVersion,
                        "screen" to "option"
                    ),
                    "back_click"
                )
                Unit
            }
            25 -> {
                AnalyticsEvents.logClose()
                Unit
            }
            26 -> {
                // Selections are joined with pipes, so features a and b become "a|b".
                val features = AnalyticsEvents.selectedFeatures.joinToString("|")
                val options = AnalyticsEvents.selectedOptions.joinToString("|")
                val styleList = AnalyticsEvents.selectedStyles.joinToString("|")
                // time_to_action comes from passing the current time and startTime to
                // durationParam.
                Analytics.logEvent(
                    hashMapOf(
                        "feature_name" to features,
                        "sdk_version" to AnalyticsEvents.sdkVersion,
                        "option" to options,
                        "style" to styleList,
                        EventParams.durationParam("time_to_action", System.currentTimeMillis(), AnalyticsEvents.startTime)
                    ),
                    "download"
                )
                Unit
            }
            27, 28 -> {
                AnalyticsEvents.logApply()
                Unit
            }
            else -> {
                // Any id outside 0 to 28, such as 29 or -1, logs a close event just like id 25.
                AnalyticsEvents.logClose()
                Unit
            }
        }
    }
}
