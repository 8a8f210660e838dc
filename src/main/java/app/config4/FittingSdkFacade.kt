/*
 * Bridges the fitting feature to the host app: it opens the all-features screen, logs generation
 * results through the shared Analytics state, and copies remote config values into the fitting
 * repository's preferences. tracker works as an on/off switch, because openAllFeatureScreen and
 * logGenerateResult do nothing while it is null. applyRemoteConfig reads container and config,
 * which are both lateinit, so calling it before they are assigned throws
 * UninitializedPropertyAccessException.
 */
package app.config4

import android.content.Intent
import tracking.Analytics
import tracking.AnalyticsEvents
import tracking.AnalyticsSolutionTimer
import android.app.Activity
import androidx.core.content.edit
import app.launcher.FeatureLauncher
import com.elrino.aigenerate.AiServiceConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfig as RemoteConfigSource
import app.android.DependencyContainer
import analytics.FeatureHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import android.util.Log
import repository.impl.FittingRepositoryHolder
import sdkconfig.ConfigHolder
import app.core.AppUtils as SdkModule
import java.lang.ref.WeakReference

object FittingSdkFacade {

    private const val KEY_FEATURE_OPEN_ALL = "KEY_FEATURE_OPEN_ALL"

    /**
     * Only whether this is null matters; neither method reads its value.
     */
    var tracker: FeatureHelper? = null
    lateinit var config: ConfigHolder
    lateinit var container: DependencyContainer

    fun openAllFeatureScreen(activity: Activity, pathOrigin: String) {
        tracker?.let {
            val activityRef = WeakReference(activity)
            activityRef.get()?.let { currentActivity ->
                Analytics.reset()
                if (KEY_FEATURE_OPEN_ALL != "KEY_FEATURE_OPEN_ALL") {
                    Analytics.startTime = System.currentTimeMillis()
                }
                // CLEAR_TOP with SINGLE_TOP reuses an all-features activity already on the back
                // stack and drops the activities above it, rather than stacking a second copy.
                FeatureLauncher.openAllFeatures(
                    currentActivity,
                    Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP,
                    showInterstitial = true,
                ) {
                }
            }
        }
    }

    /**
     * Builds one generate_result event from the arguments plus the accumulated Analytics state.
     * Each call appends the lowercased option, and the list is joined with '|', so calls with
     * "Front" and then "Back" log "front|back" unless the list is cleared between them. A null
     * style keeps whatever style was set earlier.
     */
    fun logGenerateResult(
        option: String,
        status: String,
        failReason: String,
        style: String?,
        timeToAction: Long,
    ) {
        tracker?.let {
            Analytics.setFeature("fitting")
            if (style != null) {
                Analytics.setStyle(style)
            }
            Analytics.options.add(option.lowercase())
            // This check comes after setFeature, setStyle and the option append, so when it
            // throws, those Analytics changes have already been made and no event is logged.
            if (!SdkModule.initialized) {
                throw IllegalStateException("Module must be initialized first")
            }
            SdkModule.getCoreKoinComponent()
            AnalyticsEvents.logEvent(
                "generate_result",
                "feature_name" to Analytics.featureName(),
                "sdk_version" to "1.3.2-alpha07",
                "option" to Analytics.options.joinToString("|"),
                "style" to
                    Analytics
                        .styleName(),
                "status" to
                    status,
                "failed_reason" to
                    failReason,
                "time_to_action" to
                    timeToAction,
                "time_to_solution" to
                    AnalyticsSolutionTimer.instance.timers().elapsed("generate_result_time_to_solution"),
            )
        }
    }

    /** The splash's remote config sync hands the fetched values on here. */
    fun syncRemoteConfig(remoteConfig: RemoteConfigSource) = applyRemoteConfig(remoteConfig)

    /**
     * Saves the fitting_style JSON on every call, whatever the fetch status; the other values are
     * copied only when the last fetch status is -1.
     */
    fun applyRemoteConfig(remoteConfig: RemoteConfigSource) {
        // Throws ClassCastException if the repository is not a FittingRepositoryHolder.
        val fittingRepository = container.fittingRepository.value as FittingRepositoryHolder
        val fittingStyleJson = remoteConfig.getString("fitting_style")
        val styleRepository = fittingRepository.styleRepository
        Log.d("FittingSdkFacade", "Json string $fittingStyleJson")
        // The save runs asynchronously on IO in the style repository's scope, so this method
        // returns before the styles are stored.
        styleRepository.scope.launch(Dispatchers.IO) {
            styleRepository.saveStyles(fittingStyleJson)
        }

        if (remoteConfig.getInfo().lastFetchStatus == -1) {
            val serviceApiKey = remoteConfig.getString("service_api_key")
            fittingRepository.preferences
                .sharedPreferences()
                .edit {
                    putString(
                        "service_api_key",
                        serviceApiKey,
                    )
                }
            // fitting_gen_free_times is read twice and stored under both
            // max_fitting_generation_free_time and fitting_gen_free_times. toInt keeps only the
            // low 32 bits, so 4294967301 becomes 5.
            val maxFreeTimeConfig =
                remoteConfig.getLong("fitting_gen_free_times").toInt()
            fittingRepository.preferences
                .sharedPreferences()
                .edit { putInt("max_fitting_generation_free_time", maxFreeTimeConfig) }
            // Applied values are visible in memory at once, so the two reward flags can be read
            // straight back later, defaulting to true, and passed to shouldLoadRewardFittingAd.
            // That call is skipped when adsRewardConfig is null and throws if the config holds
            // another type.
            val isShowRewardHigh = remoteConfig.getBoolean("show_fitting_gen_o_reward_high")
            fittingRepository.preferences
                .sharedPreferences()
                .edit { putBoolean("show_fitting_gen_o_reward_high", isShowRewardHigh) }
            val isShowReward = remoteConfig.getBoolean("show_fitting_gen_o_reward")
            fittingRepository.preferences
                .sharedPreferences()
                .edit { putBoolean("show_fitting_gen_o_reward", isShowReward) }
            val fittingGenFreeTimes = remoteConfig.getLong("fitting_gen_free_times").toInt()
            fittingRepository.preferences
                .sharedPreferences()
                .edit { putInt("fitting_gen_free_times", fittingGenFreeTimes) }
            val isShowNativeHigh = remoteConfig.getBoolean("show_fitting_slp_a_native_high")
            fittingRepository.preferences
                .sharedPreferences()
                .edit { putBoolean("show_fitting_slp_a_native_high", isShowNativeHigh) }
            val isShowNative = remoteConfig.getBoolean("show_fitting_slp_a_native")
            fittingRepository.preferences
                .sharedPreferences()
                .edit { putBoolean("show_fitting_slp_a_native", isShowNative) }
            (config.adsRewardConfig as IdAdsRewardConfig?)?.shouldLoadRewardFittingAd?.invoke(
                fittingRepository.preferences.sharedPreferences().getBoolean("show_fitting_gen_o_reward_high", true),
                fittingRepository.preferences.sharedPreferences().getBoolean("show_fitting_gen_o_reward", true),
            )
            // This runs after the preference writes, and only on this branch; the key comes from
            // the container's apiKeySource, not directly from remoteConfig.
            val apiKey = container.apiKeySource().apiKey()
            AiServiceConfig.setApiKey(apiKey)
        }
    }
}
