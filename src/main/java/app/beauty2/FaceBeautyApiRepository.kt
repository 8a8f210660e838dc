/*
 * Calls the face beauty AI service only after making sure an API key can be found. An empty stored
 * key triggers a remote config fetch, and a failed fetch returns an error with code 999. The key,
 * app version and country code then go into the shared AiServiceConfig before the call is
 * delegated.
 */
package app.beauty2

import appinfo.appVersion
import appinfo.countryCode
import com.elrino.aigenerate.AiServiceConfig
import com.elrino.aigenerate.network.model.FaceBeautyParams
import com.elrino.aigenerate.network.repository.facebeauty.FaceBeautyRepository
import com.elrino.aigenerate.network.response.ResponseState
import app.di.ServiceLocator
import java.io.File
import repository.RemoteConfigRepository
import repository.SharedPrefRepository

class FaceBeautyApiRepository(
    private val sharedPrefRepo: SharedPrefRepository,
    private val remoteConfig: RemoteConfigRepository,
    private val faceBeautyRepository: FaceBeautyRepository
) : FaceBeautyDataSource {
    override suspend fun fetchFaceBeauty(params: FaceBeautyParams): ResponseState<File, Throwable> {
        val apiKey = sharedPrefRepo.getApiKey()
        if (apiKey.isEmpty()) {
            val isFetchSuccess = remoteConfig.fetchSettings()
            if (!isFetchSuccess) {
                return ResponseState.Error(Throwable("No api key"), 999)
            }
        }
        // The key is read again because the fetch above may have just stored one. AiServiceConfig
        // is global, so the service sees whatever was written last.
        AiServiceConfig.apiKey = sharedPrefRepo.getApiKey()
        AiServiceConfig.appVersion = ServiceLocator.getGlobalDependency().appVersion
        AiServiceConfig.countryCode = ServiceLocator.getGlobalDependency().countryCode
        return faceBeautyRepository.getFaceBeautyAi(params)
    }
}
