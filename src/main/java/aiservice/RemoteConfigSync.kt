/*
 * Fetches and activates Firebase Remote Config, then copies the API key, two reward flags and a
 * free-use count into shared preferences and passes the flags to the feature config.
 * awaitFetchResult turns the callback-based fetch into a suspend call. It returns true only for a
 * successful fetch, and false on failure, on a 30-second timeout or on any other exception, while
 * cancellation is rethrown. The same saving path is also reached through syncRemoteConfig.
 */
package aiservice

import androidx.core.content.edit
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfigSettings
import app.config.FeatureConfigDelegate
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.resume
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull
import provider.AdManagerProvider
import com.google.firebase.remoteconfig.FirebaseRemoteConfig as ConfigReader
import sharedpref.AppSharedPref

/**
 * This is both the remote config parameter name and the preference key that AiServiceImpl reads.
 */
const val KEY_AI_SERVICE_API = "service_api_key"

class RemoteConfigSync(private val sharedPref: AppSharedPref) : RemoteConfig {
    val events = MutableSharedFlow<Unit>(replay = 1, onBufferOverflow = BufferOverflow.DROP_LATEST)
    private val remoteConfig: ConfigReader = Firebase.remoteConfig

    suspend fun awaitFetchResult(): Boolean = try {
        withTimeoutOrNull(30.seconds) {
            suspendCancellableCoroutine<Boolean> { continuation ->
                // Guards against resuming the continuation more than once
                val isResumed = AtomicBoolean(false)
                // The settings call is not awaited, and the fetch starts right after it.
                remoteConfig.setConfigSettingsAsync(remoteConfigSettings(RemoteConfigSettingsBlock))

                remoteConfig.fetchAndActivate()
                    .addOnCompleteListener { task ->
                        if (task.isSuccessful) {
                            // Saving comes before resuming, so a caller that gets true already
                            // finds the key in preferences.
                            saveRemoteConfig(remoteConfig)
                        }
                        // On a failed task both listeners fire, and the flag lets only the first
                        // one resume.
                        if (isResumed.compareAndSet(false, true)) {
                            continuation.resume(task.isSuccessful)
                        }
                    }
                    .addOnFailureListener {
                        if (isResumed.compareAndSet(false, true)) {
                            continuation.resume(false)
                        }
                    }

                // On cancellation, including the timeout above, setting the flag stops a listener
                // that fires later from resuming.
                continuation.invokeOnCancellation {
                    if (isResumed.compareAndSet(false, true)) {
                        continuation.resume(false)
                    }
                }
            }
        } ?: false // Return false if timeout occurs
    } catch (e: CancellationException) {
        // Rethrown so cancellation of the caller propagates. The timeout itself yields null and
        // never reaches here.
        throw e
    } catch (_: Exception) {
        false
    }

    /** The splash's remote config sync hands the fetched values on here. */
    fun syncRemoteConfig(remoteConfig: ConfigReader) = saveRemoteConfig(remoteConfig)

    fun saveRemoteConfig(remoteConfig: ConfigReader) {
        val service = remoteConfig.getString(KEY_AI_SERVICE_API)
        val prefs = sharedPref.prefs

        prefs.edit { putString(KEY_AI_SERVICE_API, service) }

        prefs.edit {
            putBoolean(
                "show_remove_gen_o_reward_high",
                remoteConfig.getBoolean("show_remove_gen_o_reward_high"),
            )
        }

        prefs.edit {
            putBoolean(
                "show_remove_gen_o_reward",
                remoteConfig.getBoolean("show_remove_gen_o_reward"),
            )
        }

        // Caps the value to fit an Int. A remote value of 5000000000 is stored as 2147483647,
        // while 7 stays 7.
        val freeGen = remoteConfig.getLong("remove_gen_free_times")
            .coerceAtMost(Int.MAX_VALUE.toLong())
            .toInt()
        prefs.edit { putInt("remove_gen_free_times", freeGen) }

        // The flags are read back from preferences with a default of true, right after being
        // written. The cast requires the feature config to be a FeatureConfigDelegate.
        val manager = AdManagerProvider.featureConfig()
        (manager as FeatureConfigDelegate).setSubFeatureFlagsQ(
            prefs.getBoolean("show_remove_gen_o_reward_high", true),
            prefs.getBoolean("show_remove_gen_o_reward", true),
        )
    }
}
