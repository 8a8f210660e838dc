/*
 * Hands out AI service repositories keyed by their interface class. getService looks the class up
 * in a concurrent map and, on a miss, calls createInstance. That asks the shared ApiClient for the
 * matching Retrofit service and wraps it, in most branches together with an image handler built on
 * the same service. The map entry is then reused by every later getService of that type, while
 * createInstance itself keeps nothing.
 */
package com.elrino.aigenerate

import com.elrino.aigenerate.network.ApiClient
import com.elrino.aigenerate.network.repository.aiart.AiArtRepository
import com.elrino.aigenerate.network.repository.aiart.AiArtRepositoryImpl
import com.elrino.aigenerate.network.repository.aiartpremium.AiArtPremiumRepository
import com.elrino.aigenerate.network.repository.aiartpremium.AiArtPremiumRepositoryImpl
import com.elrino.aigenerate.network.repository.beautystyle.BeautyStyleRepository
import com.elrino.aigenerate.network.repository.beautystyle.BeautyStyleRepositoryImpl
import com.elrino.aigenerate.network.repository.bodybeautify.BodyBeautifyRepository
import com.elrino.aigenerate.network.repository.bodybeautify.BodyBeautifyRepositoryImpl
import com.elrino.aigenerate.network.repository.clothes.ClothesRepository
import com.elrino.aigenerate.network.repository.clothes.ClothesRepositoryImpl
import com.elrino.aigenerate.network.repository.common.HandlerApiWithImageImpl
import com.elrino.aigenerate.network.repository.enhance.EnhanceRepository
import com.elrino.aigenerate.network.repository.enhance.EnhanceRepositoryImpl
import com.elrino.aigenerate.network.repository.expand.ExpandRepository
import com.elrino.aigenerate.network.repository.expand.ExpandRepositoryImpl
import com.elrino.aigenerate.network.repository.facebeauty.FaceBeautyRepository
import com.elrino.aigenerate.network.repository.facebeauty.FaceBeautyRepositoryImpl
import com.elrino.aigenerate.network.repository.fitting.FittingRepository
import com.elrino.aigenerate.network.repository.fitting.FittingRepositoryImpl
import com.elrino.aigenerate.network.repository.removeobject.RemoveObjectRepository
import com.elrino.aigenerate.network.repository.removeobject.RemoveObjectRepositoryImpl
import com.elrino.aigenerate.network.repository.restore.RestoreRepository
import com.elrino.aigenerate.network.repository.restore.RestoreRepositoryImpl
import com.elrino.aigenerate.network.repository.segmentation.SegmentationRepository
import com.elrino.aigenerate.network.repository.segmentation.SegmentationRepositoryImpl
import com.elrino.aigenerate.network.repository.texttoimage.TextToImageGeneratorRepository
import com.elrino.aigenerate.network.repository.texttoimage.TextToImageGeneratorRepositoryImpl
import com.elrino.aigenerate.network.repository.timestamp.TimeStampRepository
import com.elrino.aigenerate.network.repository.timestamp.TimeStampRepositoryImpl
import java.util.concurrent.ConcurrentHashMap

/**
 * Builds the AI service repositories by their interface, each on its own service and image
 * handler, and keeps one instance per interface for callers that share them.
 */
object ServiceFactory {
    /**
     * Keyed by the requested interface's Class and valued by the repository built for it; nothing
     * in this object removes an entry.
     */
    private val serviceInstances = ConcurrentHashMap<Class<*>, Any>()

    /**
     * Public because getService is inline and reified: its body is copied into callers, and public
     * inline code may not touch private members.
     */
    fun getServiceInstances(): ConcurrentHashMap<Class<*>, Any> = serviceInstances

    /**
     * computeIfAbsent runs createInstance at most once per key, even under concurrent calls; two
     * threads asking for ExpandRepository at once get the same instance. A cached repository keeps
     * the base URL read when it was built, so a later change to AiServiceConfig.baseUrl does not
     * reach it.
     */
    inline fun <reified T : Any> getService(): T =
        getServiceInstances().computeIfAbsent(T::class.java) { createInstance(it) } as T

    /**
     * A new repository each call, built against AiServiceConfig.baseUrl as it stands now.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T> createInstance(repository: Class<T>): T {
        // One ApiClient serves every branch, so all repositories share its OkHttpClient, timeouts
        // and header interceptor; each branch still builds a fresh Retrofit service.
        val apiClient = ApiClient.getInstance()
        return when (repository) {
            // The let passes one built service to both the repository and its
            // HandlerApiWithImageImpl, so the two talk through the same service instance.
            ExpandRepository::class.java -> apiClient.buildExpand().let { ExpandRepositoryImpl(it, HandlerApiWithImageImpl(it)) }
            EnhanceRepository::class.java -> apiClient.buildEnhance().let { EnhanceRepositoryImpl(it, HandlerApiWithImageImpl(it)) }
            RemoveObjectRepository::class.java -> apiClient.buildRemoveObject().let { RemoveObjectRepositoryImpl(it, HandlerApiWithImageImpl(it)) }
            SegmentationRepository::class.java -> apiClient.buildSegmentation().let { SegmentationRepositoryImpl(it, HandlerApiWithImageImpl(it)) }
            ClothesRepository::class.java -> apiClient.buildClothes().let { ClothesRepositoryImpl(it, HandlerApiWithImageImpl(it)) }
            FaceBeautyRepository::class.java -> apiClient.buildFaceBeauty().let { FaceBeautyRepositoryImpl(it, HandlerApiWithImageImpl(it)) }
            BodyBeautifyRepository::class.java -> apiClient.buildFaceBeauty().let { BodyBeautifyRepositoryImpl(it, HandlerApiWithImageImpl(it)) }
            RestoreRepository::class.java -> apiClient.buildRestore().let { RestoreRepositoryImpl(it, HandlerApiWithImageImpl(it)) }
            FittingRepository::class.java -> apiClient.buildFittings().let { FittingRepositoryImpl(it, HandlerApiWithImageImpl(it)) }
            AiArtRepository::class.java -> apiClient.buildArtAi().let { AiArtRepositoryImpl(it, HandlerApiWithImageImpl(it)) }
            AiArtPremiumRepository::class.java -> apiClient.buildArtAiPremium().let { AiArtPremiumRepositoryImpl(it, HandlerApiWithImageImpl(it)) }
            // The time stamp and beauty style repositories take the service alone, with no image
            // handler.
            TimeStampRepository::class.java -> TimeStampRepositoryImpl(apiClient.buildTimeStamp())
            BeautyStyleRepository::class.java -> BeautyStyleRepositoryImpl(apiClient.buildBeautyStyles())
            // Reads the lateinit AiServiceConfig.application, so asking for this repository before
            // it is set throws UninitializedPropertyAccessException.
            TextToImageGeneratorRepository::class.java ->
                TextToImageGeneratorRepositoryImpl(AiServiceConfig.application, apiClient.buildTextToImageService())
            else -> throw IllegalArgumentException("No AI service repository for ${repository.name}")
        } as T
    }
}
