package app.enhance

import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings.Builder as g_2

/**
 * Applied through m_2.w before every fetch in RemoteConfigFetchContinuation.
 */
object RemoteConfigSettingsConfigurer : (g_2) -> Unit {
    override fun invoke(settings: g_2) {
        settings.setMinimumFetchIntervalInSeconds(3600L)
        settings.setFetchTimeoutInSeconds(30)
    }
}
