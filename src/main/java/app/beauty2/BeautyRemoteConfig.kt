package app.beauty2

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.resume
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull
import repository.RemoteConfigRepository
import repository.SharedPrefRepository

/**
 * The beautify feature's remote config. Its twin in the tree, app/settings/SettingsRepository (with
 * TimeoutAwaiter and TaskAwaiter), stays out of the build: its fetch listener is app.network.ServiceHub
 * kind 21, a name the built photo picker's class holds, and it needs LoginConfig, ConfigReader and
 * AppExecutors. As that twin does, it waits up to an hour for the fetch, and a timeout or an error
 * answers false; the fetched service key and beauty style list go into the beautify prefs under their
 * remote names, as the other features' syncs store them. It answers whether a service key is stored.
 */
class BeautyRemoteConfig(private val pref: SharedPrefRepository) : RemoteConfigRepository {
    override suspend fun fetchSettings(): Boolean = try {
        val remoteConfig = FirebaseRemoteConfig.getInstance()
        val fetched = withTimeoutOrNull(3_600.seconds) {
            suspendCancellableCoroutine { continuation ->
                val resumed = AtomicBoolean(false)
                remoteConfig.fetchAndActivate().addOnCompleteListener { task ->
                    if (!resumed.getAndSet(true)) continuation.resume(task.isSuccessful)
                }
            }
        } ?: false
        if (fetched) {
            for (key in listOf("service_api_key", "beauty_style")) {
                pref.prefs.edit().putString(key, remoteConfig.getString(key)).apply()
            }
        }
        fetched && pref.getApiKey().isNotEmpty()
    } catch (e: CancellationException) {
        throw e
    } catch (_: Exception) {
        false
    }
}
