/*
 * Fetches Firebase remote config and copies selected values into enhance preferences: the service
 * API key, two reward flags and a free generation count. It then pushes the reward flags to the
 * ads config. isServiceReady reports whether a fetch succeeded, and syncRemoteConfig applies
 * values that were already fetched through the same path.
 */
package app.enhance

import enhance.EnhancePreferences
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import app.modules.AppServices
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.withTimeoutOrNull
import kotlin.time.Duration.Companion.seconds

class RemoteConfigManager(private val sharedPref: EnhancePreferences) : EnhanceRemoteConfig {
    val remoteConfig = FirebaseRemoteConfig.getInstance()
    private val refreshEvents = MutableSharedFlow<Boolean>(replay = 1, onBufferOverflow = BufferOverflow.DROP_LATEST)

    override suspend fun isServiceReady(): Boolean {
        val result = try {
            // A timeout gives null, which becomes false.
            withTimeoutOrNull(30.seconds) {
                RemoteConfigFetchContinuation(this@RemoteConfigManager)
            } ?: false
        } catch (e: CancellationException) {
            // Cancellation is rethrown so that it reaches the caller. withTimeoutOrNull handles
            // its own timeout internally.
            throw e
        } catch (e: Exception) {
            false
        }
        return result
    }

    /** The splash's remote config sync hands the fetched values on here. */
    fun syncRemoteConfig(remoteConfig: FirebaseRemoteConfig) = applyRemoteConfig(remoteConfig)

    fun applyRemoteConfig(remoteConfig: FirebaseRemoteConfig) {
        val apiKey = remoteConfig.getString("service_api_key")

        // Each put uses its own editor, and apply updates the in-memory values at once, so the
        // reads below already see them.
        sharedPref.prefs.edit().putString("service_api_key", apiKey).apply()
        sharedPref.prefs.edit().putBoolean("show_432_gen_o_reward_high", remoteConfig.getBoolean(
            "show_432_gen_o_reward_high")).apply()
        sharedPref.prefs.edit().putBoolean("show_432_gen_o_reward", remoteConfig.getBoolean("show_432_gen_o_reward")).apply()
        // Values above Int.MAX_VALUE are clamped. For example, 5000000000 is stored as 2147483647.
        // Negative values pass through unchanged.
        sharedPref.prefs.edit().putInt("enhance_gen_free_times", remoteConfig.getLong(
            "enhance_gen_free_times"
        ).coerceAtMost(Int.MAX_VALUE.toLong()).toInt()).apply()

        // The default of true applies only if the key is missing, and the write above has just set
        // it.
        val showHigh = sharedPref.prefs.getBoolean("show_432_gen_o_reward_high", true)
        val showRewardOnly = sharedPref.isShowGenOReward()
        AppServices.getAdsConfig().setShowGenOReward(showHigh, showRewardOnly)
    }

}
