package app.enhance

import Xa.g_2

/**
 * Applied through m_2.w before every fetch in RemoteConfigFetchContinuation.
 */
object RemoteConfigSettingsConfigurer : (g_2) -> Unit {
    override fun invoke(settings: g_2) {
        settings.b(30)
        settings.a(3600L)
    }
}
