/*
 * Sends a face-beauty request to one of two repositories and turns the ResponseState into a
 * Result. The first repository needs global service settings written before each call. A success
 * yields the returned image path, and an error yields a BeautyException carrying the response
 * code.
 */
package app.beauty2

import appinfo.appVersion
import appinfo.countryCode
import com.elrino.aigenerate.AiServiceConfig
import com.elrino.aigenerate.network.model.FaceBeautyParams
import com.elrino.aigenerate.network.repository.facebeauty.FaceBeautyRepository
import com.elrino.aigenerate.network.response.ResponseState
import app.di.ServiceLocator
import repository.ApiRepository
import repository.RemoteConfigRepository as RemoteConfig
import app.beauty2.FaceBeautyDataSource as FaceBeautyRepositoryV2
import repository.SharedPrefRepository

class FaceBeautyServiceImpl(
    val sharedPrefRepo: SharedPrefRepository,
    val remoteConfig: RemoteConfig,
    val aiRepository: FaceBeautyRepository,
    val aiRepositoryV2: FaceBeautyRepositoryV2
) : ApiRepository {
    override suspend fun beautifyImage(params: FaceBeautyParams): Result<String> {
        // The first repository is used when an API key is stored or the remote config allows it.
        val response = if (sharedPrefRepo.getApiKey() != "" || remoteConfig.fetchSettings()) {
            // The key, app version and country code are written into the shared AiServiceConfig
            // before getFaceBeautyAi is called, so that call reads the current values.
            aiRepository.apply {
                AiServiceConfig.apiKey = sharedPrefRepo.getApiKey()
                AiServiceConfig.appVersion = ServiceLocator.getGlobalDependency().appVersion
                AiServiceConfig.countryCode =
                    ServiceLocator.getGlobalDependency().countryCode
            }.getFaceBeautyAi(params)
        } else {
            aiRepositoryV2.fetchFaceBeauty(params)
        }

        return when (response) {
            is ResponseState.Success -> response.data?.let {
                Result.success(it.path)
            } ?: Result.failure(IllegalStateException("No image path returned"))

            is ResponseState.Error -> {
                val message = response.error as Throwable
                // A null error message is replaced with "No message".
                Result.failure(BeautyException(response.code, message.message ?: "No message"))
            }
        }
    }
}
