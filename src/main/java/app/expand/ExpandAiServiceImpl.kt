/*
 * Runs expand-generation requests only once an API key is available, taken from preferences or
 * fetched through Remote Config, and copies it with the app version and country code into the
 * global AiServiceConfig before calling the repository.
 */
package app.expand

import app.di.ServiceLocator
import com.elrino.aigenerate.AiServiceConfig
import com.elrino.aigenerate.network.model.expand.ExpandAiParams
import com.elrino.aigenerate.network.repository.expand.ExpandRepository
import com.elrino.aigenerate.network.response.ResponseState
import melrerio.ExpandPreferences

class ExpandAiServiceImpl(
  private val expandRepository: ExpandRepository,
  private val remoteConfig: RemoteConfigSource,
  private val sharedPref: ExpandPreferences,
) : ExpandAiService {

  // Uses the cached API key, or fetches it from Remote Config first; fails with -101 if none is available.
  suspend fun <T> runWithApiKey(block: suspend () -> T): T {

    val cached = sharedPref.serviceApiKey.isNotEmpty()
    if (!cached) {
      // Requires the injected source to be a RemoteConfigSourceImpl, since only that type offers
      // the awaiting fetch.
      val ok = (remoteConfig as RemoteConfigSourceImpl).awaitRemoteApiKey()

      if (!ok) {
        return ResponseState.Error(Throwable("can't get api key"), -101) as T
      }
    }
    // Runs on every call, cached key or not, so AiServiceConfig always carries the current
    // preference value.
    applyServiceConfig()

    return block()
  }

  fun applyServiceConfig() {
    AiServiceConfig.apiKey = sharedPref.serviceApiKey
    AiServiceConfig.appVersion = ServiceLocator.getGlobalDependency().getVersionName()
    AiServiceConfig.countryCode = ServiceLocator.getGlobalDependency().getCountryCode()
  }

  override suspend fun genExpandAi(params: ExpandAiParams) =
    runWithApiKey { expandRepository.genExpandAi(params) }
}
