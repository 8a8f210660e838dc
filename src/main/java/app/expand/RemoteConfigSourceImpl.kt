/*
 * Fetches Firebase Remote Config on demand and copies selected values into ExpandPreferences.
 * awaitRemoteApiKey turns the callback-based fetch into a suspending Boolean, sharing one flag so
 * that whichever completion, failure or cancellation handler fires first resumes the coroutine.
 * saveRemoteConfig stores the API key, two reward flags and a free-generation count, then passes
 * the flags to the ads config.
 */
package app.expand

import app.config.FeatureConfigDelegate
import app.di.ServiceLocator
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfigSettings
import melrerio.ExpandPreferences
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull
import listeners.IncludedLayouts

class RemoteConfigSourceImpl(
  private val sharedPref: ExpandPreferences,
) : RemoteConfigSource {
  private val channel = MutableSharedFlow<Any>(replay = 1, onBufferOverflow = BufferOverflow.DROP_LATEST)

  private val remoteConfig = Firebase.remoteConfig

  // Fetches Remote Config within 30 seconds; false on timeout or failure.
  suspend fun awaitRemoteApiKey(): Boolean {
    return try {
      // A timeout yields null, which the elvis below turns into false.
      withTimeoutOrNull(30.seconds) {
        // The flag is shared by all three handlers; only the first to set it resumes the
        // continuation, as resuming twice would throw.
        suspendCancellableCoroutine<Boolean> { cont ->
          val resumed = AtomicBoolean(false)

          // Settings are applied before the fetch so the 30-second timeout and one-hour interval
          // govern it.
          remoteConfig.setConfigSettingsAsync(
            remoteConfigSettings(RemoteConfigSettingsInit)
          )

          remoteConfig.fetchAndActivate()
            .addOnCompleteListener(IncludedLayouts(resumed, this@RemoteConfigSourceImpl, cont, 3))
            .addOnFailureListener(ResumeOnFailureListener(resumed, cont, 0))

          cont.invokeOnCancellation(ResumeOnCancel(resumed, cont, 0))
        }
      } ?: false
    } catch (e: CancellationException) {
      // Rethrown so cancellation of the caller propagates instead of being reported as false.
      throw e
    } catch (e: Exception) {
      false
    }
  }

  /** The splash's remote config sync hands the fetched values on here. */
  fun syncRemoteConfig(remoteConfig: FirebaseRemoteConfig) = saveRemoteConfig(remoteConfig)

  /**
   * The flags are written before setSubFeatureFlags reads them back through sharedPref, so this
   * order must stay.
   */
  fun saveRemoteConfig(remoteConfig: FirebaseRemoteConfig) {
    val displayApiKey = remoteConfig.getString(
      "service_api_key",
    )
    sharedPref.prefs.edit()
      .putString("service_api_key", displayApiKey)
      .apply()

    val show422GenORewardHigh = remoteConfig.getBoolean("show_422_gen_o_reward_high")
    sharedPref.prefs.edit()
      .putBoolean("show_422_gen_o_reward_high", show422GenORewardHigh)
      .apply()

    val show422GenOReward = remoteConfig.getBoolean("show_422_gen_o_reward")
    sharedPref.prefs.edit()
      .putBoolean("show_422_gen_o_reward", show422GenOReward)
      .apply()


    // The Long is capped before narrowing, e.g. 3000000000 is stored as 2147483647.
    val expandGemFreeTimes = remoteConfig.getLong("expand_gen_free_times")
      .coerceAtMost(Int.MAX_VALUE.toLong()).toInt()
    sharedPref.prefs.edit()
      .putInt("expand_gen_free_times", expandGemFreeTimes)
      .apply()

    (ServiceLocator.getAdsConfig()as FeatureConfigDelegate).setSubFeatureFlags(
      showRewardHigh = sharedPref.isShow422GenORewardHigh,
      showReward = sharedPref.isShow422GenOReward
    )
  }

}
