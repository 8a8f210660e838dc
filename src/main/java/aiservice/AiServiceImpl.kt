/*
 * Sends segmentation and object-removal requests to their repositories, but first makes sure an
 * API key is stored in shared preferences. If no key is stored, it waits for a remote config
 * fetch, which saves the key, and returns an error state coded -101 when that fetch fails. Before
 * each request it copies the stored key, app version name and country code into the global
 * AiServiceConfig, so the repositories run after that setup.
 */
package aiservice

import android.util.Size
import com.elrino.aigenerate.AiServiceConfig
import com.elrino.aigenerate.network.model.segment.ResponseSegment
import com.elrino.aigenerate.network.repository.removeobject.RemoveObjectRepository
import com.elrino.aigenerate.network.repository.segmentation.SegmentationRepository
import com.elrino.aigenerate.network.response.ResponseState
import java.io.File
import provider.AdManagerProvider
import sharedpref.AppSharedPref

class AiServiceImpl(
    private val sharedPref: AppSharedPref,
    private val remoteConfig: RemoteConfig,
    private val segmentationRepository: SegmentationRepository,
    private val removeObjectRepository: RemoveObjectRepository,
) : AiService {

    override suspend fun getSegmentObject(file: File): ResponseState<ResponseSegment, Throwable>? {
        return withApiKey { segmentationRepository.getSegmentObject(file) }
    }

    override suspend fun removeObject(
        imageFile: File,
        maskFile: File,
        size: Size,
    ): ResponseState<File?, Throwable>? {
        return withApiKey { removeObjectRepository.removeObject(imageFile, maskFile, size) }
    }

    private suspend fun <T> withApiKey(
        block: suspend () -> ResponseState<T, Throwable>?,
    ): ResponseState<T, Throwable>? {
        val key = sharedPref.prefs.getString(KEY_AI_SERVICE_API, "").orEmpty()
        if (key.isEmpty()) {
            // The cast only works when the injected RemoteConfig is a RemoteConfigSync. A
            // successful fetch has already written the key through saveRemoteConfig before this
            // returns true.
            val remoteConfigSuccess = (remoteConfig as RemoteConfigSync).awaitFetchResult()
            if (!remoteConfigSuccess) {
                return ResponseState.Error(Throwable("can't get api key"), -101)
            }
        }

        // The key is read again inside applyApiConfig, so a key saved by the fetch above is used.
        // A successful fetch that stores an empty key still goes on to the request.
        applyApiConfig()
        return block()
    }

    private fun applyApiConfig() {
        val key = sharedPref.prefs.getString(KEY_AI_SERVICE_API, "").orEmpty()
        AiServiceConfig.apiKey = key
        AiServiceConfig.appVersion = AdManagerProvider.appInfo().versionName
        AiServiceConfig.countryCode = AdManagerProvider.appInfo().countryCode
    }
}
