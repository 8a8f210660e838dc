package app.beauty2

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.resume
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull
import repository.RemoteConfigRepository
import repository.SharedPrefRepository

/**
 * The beautify feature's remote config (its own, app/settings/SettingsRepository, stays out of the
 * build): a fetch copies the remote service key and beauty style list into the beautify prefs under
 * their remote names, as the other features' syncs do; a remote value left empty keeps the stored
 * one. It answers whether a service key is stored after a successful fetch.
 */
class BeautyRemoteConfig(private val pref: SharedPrefRepository) : RemoteConfigRepository {
    override suspend fun fetchSettings(): Boolean {
        val remoteConfig = FirebaseRemoteConfig.getInstance()
        val fetched = withTimeoutOrNull(30.seconds) {
            suspendCancellableCoroutine { continuation ->
                val resumed = AtomicBoolean(false)
                remoteConfig.fetchAndActivate().addOnCompleteListener { task ->
                    if (!resumed.getAndSet(true)) continuation.resume(task.isSuccessful)
                }
            }
        } ?: false
        if (!fetched) return false
        for (key in listOf("service_api_key", "beauty_style")) {
            val value = remoteConfig.getString(key)
            if (value.isNotEmpty()) pref.prefs.edit().putString(key, value).apply()
        }
        return pref.getApiKey().isNotEmpty()
    }
}
