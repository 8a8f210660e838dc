/*
 * Declares how style catalogues are fetched from a remote service, with one suspend method per
 * catalogue. Each method returns either the parsed list or the captured failure inside a
 * ResponseState. Because every parameter has a default, callers usually pass nothing, and the
 * styleType default picks which catalogue is requested.
 */
package com.elrino.aigenerate.network.repository.aistyle

import com.elrino.aigenerate.AiServiceConfig
import com.elrino.aigenerate.network.model.aistyle.AiArtCategoryResponse
import com.elrino.aigenerate.network.model.aistyle.AnimalFusionDataResponse
import com.elrino.aigenerate.network.model.aistyle.CategoryResponse
import com.elrino.aigenerate.network.model.aistyle.ClothesResponse
import com.elrino.aigenerate.network.response.ResponseState

interface AiStyleRepository {
    /**
     * Unlike the other methods, this one also forwards enabled and filter, which default to true
     * and an empty string.
     */
    suspend fun getAiStyles(
        projectName: String = AiServiceConfig.projectName,
        styleType: String = "imageToImage",
        enabled: Boolean = true,
        filter: String = ""
    ): ResponseState<List<CategoryResponse>, Throwable>

    suspend fun getAnimalFusionStyles(
        projectName: String = AiServiceConfig.projectName,
        styleType: String = "fusionStyles"
    ): ResponseState<List<AnimalFusionDataResponse>, Throwable>

    suspend fun getArtPremiumStyles(
        projectName: String = AiServiceConfig.projectName,
        styleType: String = "artPremiumStyles"
    ): ResponseState<List<AiArtCategoryResponse>, Throwable>

    suspend fun getArtStyles(
        projectName: String = AiServiceConfig.projectName,
        styleType: String = "artStyles"
    ): ResponseState<List<AiArtCategoryResponse>, Throwable>

    suspend fun getStyleClothes(
        projectName: String = AiServiceConfig.projectName,
        styleType: String = "clothesChangingStyles"
    ): ResponseState<List<ClothesResponse>, Throwable>
}
