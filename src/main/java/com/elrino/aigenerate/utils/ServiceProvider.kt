/*
 * Builds each feature's repository implementation from service interfaces produced by the single
 * apiClient held in this object. Every provide method constructs a new repository object on each
 * call, so nothing here caches repositories. Most repositories receive their service twice, once
 * directly and once wrapped in HandlerApiWithImageImpl. The style, timestamp, text-to-image,
 * inpainting and beauty-style repositories take only the service. Some methods reuse one built
 * service for both arguments, while others call the builder twice.
 */
package com.elrino.aigenerate.utils

import com.elrino.aigenerate.AiServiceConfig
import com.elrino.aigenerate.network.ApiClient
import com.elrino.aigenerate.network.repository.aiart.AiArtRepository
import com.elrino.aigenerate.network.repository.aiart.AiArtRepositoryImpl
import com.elrino.aigenerate.network.repository.aiartpremium.AiArtPremiumRepository
import com.elrino.aigenerate.network.repository.aiartpremium.AiArtPremiumRepositoryImpl
import com.elrino.aigenerate.network.repository.aistyle.AiStyleRepository
import com.elrino.aigenerate.network.repository.aistyle.AiStyleRepositoryImpl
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
import com.elrino.aigenerate.network.repository.fusion.AnimalFusionRepository
import com.elrino.aigenerate.network.repository.fusion.AnimalFusionRepositoryImpl
import com.elrino.aigenerate.network.repository.inpainting.InPaintingRepository
import com.elrino.aigenerate.network.repository.inpainting.InPaintingRepositoryImpl
import com.elrino.aigenerate.network.repository.remove_background.RemoveBgRepository
import com.elrino.aigenerate.network.repository.remove_background.RemoveBgRepositoryImpl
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

object  ServiceProvider {
    /**
     * Object initialization runs ApiClient.getInstance() once, on first access to ServiceProvider,
     * and every method then builds services from that same client.
     */
    private val apiClient = ApiClient.getInstance()
    /**
     * Ai
     */
    fun provideAiStyleRepository(): AiStyleRepository {
        // Returns a fresh AiStyleRepositoryImpl per call over the style service, without an image
        // handler.
        return AiStyleRepositoryImpl(apiClient.buildAiStyle())
    }

    /**
     * Provides the TimeStampRepository type whose getTimeServer call ApplicationObserver uses to
     * refresh the cached server time.
     */
    fun provideTimeStampRepository(): TimeStampRepository = TimeStampRepositoryImpl(apiClient.buildTimeStamp())

    /**
     * Expand
     */
    fun provideExpandRepository(): ExpandRepository {
        val service = apiClient.buildExpand()
        // The same service reference feeds both the repository and its HandlerApiWithImageImpl, so
        // both send requests through one service object.
        return ExpandRepositoryImpl(service, HandlerApiWithImageImpl(service))
    }

    /**
     * Enhance
     */
    fun provideEnhanceRepository(): EnhanceRepository {
        val service = apiClient.buildEnhance()
        return EnhanceRepositoryImpl(service, HandlerApiWithImageImpl(service))
    }

    /**
     * RemoveObject
     */
    fun provideRemoveObjectRepository(): RemoveObjectRepository {
        val service = apiClient.buildRemoveObject()
        return RemoveObjectRepositoryImpl(service, HandlerApiWithImageImpl(service))
    }

    /**
     * Segmentation
     */
    fun provideSegmentationRepository(): SegmentationRepository {
        val service = apiClient.buildSegmentation()
        return SegmentationRepositoryImpl(service, HandlerApiWithImageImpl(service))
    }

    /**
     * Clothes
     */
    fun provideClothesRepository(): ClothesRepository {
        val service = apiClient.buildClothes()
        return ClothesRepositoryImpl(service, HandlerApiWithImageImpl(service))
    }

    /**
     * TextToImageGeneratorRepository
     */
    fun provideTextToImageRepository(): TextToImageGeneratorRepository {
        // Unlike the others, this repository also receives the application Context from
        // AiServiceConfig, alongside the text-to-image service.
        return TextToImageGeneratorRepositoryImpl(AiServiceConfig.application, apiClient.buildTextToImageService())
    }

    /*
    * InPainting Repository
    * */
    fun provideInPaintingRepository(): InPaintingRepository {
        // InPainting gets only its service and no HandlerApiWithImageImpl, unlike most
        // repositories here.
        return InPaintingRepositoryImpl(apiClient.buildInPainting())
    }

    /*
    * animalFusion Repository
    * */
    fun provideAnimalFusionRepository(dev: Boolean): AnimalFusionRepository {
        // The dev flag picks between the two base URLs. Each call builds the fusion service twice
        // with that same URL, passing one to each constructor parameter.
        val baseUrl =if (dev) "https://ai-wrapper-service.dev.example/" else "https://video-gen-core.example/"
        return AnimalFusionRepositoryImpl(apiClient.buildAnimalFusion((baseUrl)), apiClient.buildAnimalFusion((baseUrl)))
    }
    /*
    * body beautify Repository
    * */
    fun provideBodyBeautifyRepository(): BodyBeautifyRepository {
        // Body beautify is built on the face-beauty service, the same builder
        // provideFaceBeautyRepository uses. Here buildFaceBeauty is called twice, once for the
        // repository and once for the handler, unlike the single shared reference in
        // provideFaceBeautyRepository.
        return BodyBeautifyRepositoryImpl(
            apiClient.buildFaceBeauty(),
            HandlerApiWithImageImpl(apiClient.buildFaceBeauty())
        )
    }
    /*
    * art ai premium Repository
    * */
    fun provideAiArtPremiumRepository(): AiArtPremiumRepository {
        // Calls buildArtAiPremium twice, so the handler wraps the result of a separate build call
        // rather than the reference given to the repository.
        return AiArtPremiumRepositoryImpl(
            apiClient.buildArtAiPremium(),
            HandlerApiWithImageImpl(apiClient.buildArtAiPremium())
        )
    }
    /*
    * art ai Repository
    * */
    fun provideAiArtRepository(): AiArtRepository {
        // Same double-build pattern as the premium variant, using buildArtAi for both arguments.
        return AiArtRepositoryImpl(
            apiClient.buildArtAi(),
            HandlerApiWithImageImpl(apiClient.buildArtAi())
        )
    }

    /*
    * Remove Background Repository
    * */
    fun provideRemoveBgRepository(): RemoveBgRepository {
        // Same pattern as provideExpandRepository: one service reference is shared by the
        // repository and the handler.
        val service = apiClient.buildRemoveBg()
        return RemoveBgRepositoryImpl(
            service,
            HandlerApiWithImageImpl(service)
        )
    }

    /**
     * Face Beauty
     */
    fun provideFaceBeautyRepository(): FaceBeautyRepository {
        val service = apiClient.buildFaceBeauty()
        // Shares one face-beauty service between the repository and the handler.
        return FaceBeautyRepositoryImpl(service, HandlerApiWithImageImpl(service))
    }

    /**
     * Restore
     */
    fun provideRestoreRepository(): RestoreRepository {
        val service = apiClient.buildRestore()
        return RestoreRepositoryImpl(
            service,
            HandlerApiWithImageImpl(service)
        )
    }

    /**
     * Fitting
     */
    fun provideFittingRepository(): FittingRepository {
        // Fitting follows the single-build shared-service pattern, so the repository and the
        // handler use one service reference.
        val service = apiClient.buildFittings()
        return FittingRepositoryImpl(
            service,
            HandlerApiWithImageImpl(service)
        )
    }

    /**
     * BeautyStyles
     */
    fun provideBeautyStyleRepository(): BeautyStyleRepository {
        // Like provideAiStyleRepository, this takes only the service, with no
        // HandlerApiWithImageImpl wrapper.
        return BeautyStyleRepositoryImpl(apiClient.buildBeautyStyles())
    }
}
