package app.enhance

/**
 * Remote settings of the enhance feature. isServiceReady fetches them (the service API key among
 * them) and tells whether that worked; RemoteConfigManager implements it.
 */
interface EnhanceRemoteConfig {
    suspend fun isServiceReady(): Boolean
}
