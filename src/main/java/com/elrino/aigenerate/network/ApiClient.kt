/*
 * Builds Retrofit service proxies for the AI endpoints on one shared OkHttpClient. getInstance
 * makes a single process-wide client. Each build call then makes a new Retrofit against
 * AiServiceConfig.baseUrl as it reads at that moment, so a service built earlier keeps the old
 * URL. Every request first passes the header interceptor, which reads the key, version and country
 * at send time, and then the logging interceptor.
 */
package com.elrino.aigenerate.network

import com.elrino.aigenerate.AiServiceConfig
import com.elrino.aigenerate.network.gson.GsonTypeAdapters.registerAllTypeAdapters
import com.elrino.aigenerate.network.interceptor.createLoggingInterceptor
import com.elrino.aigenerate.network.request.AnimalFusionServiceAI
import com.elrino.aigenerate.network.request.ArtPremiumServiceAI
import com.elrino.aigenerate.network.request.ArtServiceAI
import com.elrino.aigenerate.network.request.BeautyStyleService
import com.elrino.aigenerate.network.request.ClothesServiceAI
import com.elrino.aigenerate.network.request.EnhanceServiceAI
import com.elrino.aigenerate.network.request.ExpandServiceAI
import com.elrino.aigenerate.network.request.FaceBeautyServiceAi
import com.elrino.aigenerate.network.request.FittingService
import com.elrino.aigenerate.network.request.InPaintingServiceAI
import com.elrino.aigenerate.network.request.RemoveBgServiceAI
import com.elrino.aigenerate.network.request.RemoveObjectServiceAI
import com.elrino.aigenerate.network.request.RestoreServiceAI
import com.elrino.aigenerate.network.request.SegmentationServiceAI
import com.elrino.aigenerate.network.request.StyleServiceAI
import com.elrino.aigenerate.network.request.TextToImageService
import com.elrino.aigenerate.network.request.TimeStampServiceAI
import com.google.gson.GsonBuilder
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Builds the Retrofit services of the AI service against AiServiceConfig.baseUrl, read when each
 * service is built. Every request carries the values of AiServiceConfig as they stand when it is
 * sent.
 */
class ApiClient private constructor() {
    /**
     * Built once per ApiClient, so all services share its connection pool and timeouts: 30 s to
     * connect, 60 s per read or write. Interceptors run in the order added, so logging sees the
     * three headers already set, and header() replaces any same-named header a service set.
     */
    val okHttpClient: OkHttpClient = OkHttpClient.Builder()
        .connectTimeout(30L, TimeUnit.SECONDS)
        .readTimeout(60L, TimeUnit.SECONDS)
        .writeTimeout(60L, TimeUnit.SECONDS)
        .addInterceptor { chain ->
            // The header names are this client's own; the code names only the values.
            chain.proceed(
                chain.request().newBuilder()
                    .header("x-api-key", AiServiceConfig.apiKey)
                    .header("app-version", AiServiceConfig.appVersion)
                    .header("country-code", AiServiceConfig.countryCode)
                    .build()
            )
        }
        .addInterceptor(createLoggingInterceptor())
        .build()

    private inline fun <reified T> build(): T = Retrofit.Builder()
        .baseUrl(AiServiceConfig.baseUrl.let { if (it.endsWith("/")) it else "$it/" })
        .client(okHttpClient)
        .addConverterFactory(GsonConverterFactory.create())
        .build()
        .create(T::class.java)

    /**
     * Each builder makes a new Retrofit and proxy per call and caches nothing; ServiceFactory's
     * map is what keeps one per repository.
     */
    internal fun buildTimeStamp(): TimeStampServiceAI = build()
    internal fun buildExpand(): ExpandServiceAI = build()
    internal fun buildEnhance(): EnhanceServiceAI = build()
    internal fun buildRemoveObject(): RemoveObjectServiceAI = build()
    internal fun buildSegmentation(): SegmentationServiceAI = build()
    internal fun buildClothes(): ClothesServiceAI = build()
    internal fun buildTextToImageService(): TextToImageService = build()
    internal fun buildFaceBeauty(): FaceBeautyServiceAi = build()
    internal fun buildRestore(): RestoreServiceAI = build()
    internal fun buildFittings(): FittingService = build()
    internal fun buildArtAi(): ArtServiceAI = build()
    internal fun buildArtAiPremium(): ArtPremiumServiceAI = build()
    internal fun buildBeautyStyles(): BeautyStyleService = build()
    internal fun buildAiStyle(): StyleServiceAI = build()
    internal fun buildInPainting(): InPaintingServiceAI = build()
    internal fun buildRemoveBg(): RemoveBgServiceAI = build()

    /**
     * The image-to-video service has its own base URL (ServiceProvider picks it); its answers are
     * read through GsonTypeAdapters, which pick the sealed response's subtype.
     */
    internal fun buildAnimalFusion(baseUrl: String): AnimalFusionServiceAI = Retrofit.Builder()
        .baseUrl(baseUrl)
        .client(okHttpClient)
        .addConverterFactory(GsonConverterFactory.create(GsonBuilder().registerAllTypeAdapters().create()))
        .build()
        .create(AnimalFusionServiceAI::class.java)

    companion object {
        @Volatile
        private var instance: ApiClient? = null

        // Double-checked locking: the @Volatile field lets the unlocked read see a fully built
        // client, and the second check inside the lock stops two threads that both saw null from
        // each creating one.
        fun getInstance(): ApiClient =
            instance ?: synchronized(this) { instance ?: ApiClient().also { instance = it } }
    }
}
