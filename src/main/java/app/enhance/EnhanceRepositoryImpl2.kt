/*
 * Runs enhance requests behind an API key check. executeWithApiKey reads the stored key, and when
 * the key is empty it first waits for remote config to become ready, returning error -101 if that
 * fails. Before each call, configureAiService copies the key, app version and country code into
 * the global AiServiceConfig.
 */
package app.enhance

import com.elrino.aigenerate.AiServiceConfig
import com.elrino.aigenerate.network.repository.enhance.EnhanceRepository
import com.elrino.aigenerate.network.response.ResponseState
import app.modules.AppServices
import enhance.EnhancePreferences
import java.io.File

class EnhanceRepositoryImpl2(
    val enhanceRepository: EnhanceRepository,
    private val remoteConfig: EnhanceRemoteConfig,
    private val sharedPref: EnhancePreferences,
) : EnhanceApi {

    fun configureAiService() {
        // Reads the key from preferences on every call, so it picks up a key that remote config
        // has just written.
        AiServiceConfig.apiKey = sharedPref.prefs.getString("service_api_key", "") ?: ""
        AiServiceConfig.appVersion = AppServices.moduleApi.getAppVersion()
        AiServiceConfig.countryCode = AppServices.moduleApi.getCountryCode()
    }

    override suspend fun genEnhanceImageAi(input: String): ResponseState<File?, Throwable?> {
        return executeWithApiKey(
            call = EnhanceImageCall(this, input)::invoke
        )
    }

    /**
     * Generic, so any call that returns a ResponseState can share the same key handling.
     */
    private suspend fun <T> executeWithApiKey(
        call: suspend () -> ResponseState<T, Throwable?>
    ): ResponseState<T, Throwable?> {
        val currentApiKey = sharedPref.prefs.getString("service_api_key", "") ?: ""
        // Case 1: Already have API key
        if (currentApiKey.isNotEmpty()) {
            configureAiService()
            return call()
        }

        // Case 2: No API key yet, try to fetch it from remote config
        val remoteConfigSuccess = remoteConfig.isServiceReady()

        if (!remoteConfigSuccess) {
            return ResponseState.Error(
                Throwable("can't get api key"),
                -101
            )
        }

        // Call with the fetched API key
        configureAiService()
        return call()
    }
}
