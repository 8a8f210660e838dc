/*
 * Configures remote config fetches: within one hour of the last fetch, cached values are returned,
 * and a fetch gives up after 30 seconds.
 */
package app.enhance

import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings

object RemoteConfigSettingsConfigurer : (FirebaseRemoteConfigSettings.Builder) -> Unit {
    override fun invoke(settings: FirebaseRemoteConfigSettings.Builder) {
        settings.setMinimumFetchIntervalInSeconds(3600L)
        settings.setFetchTimeoutInSeconds(30)
    }
}
