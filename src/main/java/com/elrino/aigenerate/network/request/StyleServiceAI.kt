/*
 * Declares Retrofit endpoints that fetch style catalogs. Four methods call the same
 * "style-external/styles" path with appName and sheet queries and differ only in the element type
 * the body is parsed into. getAiStyles queries "category" and wraps its list in ApiResponse. Each
 * returns the raw Response, so callers check the status themselves.
 */
package com.elrino.aigenerate.network.request

import com.elrino.aigenerate.network.model.ApiResponse
import com.elrino.aigenerate.network.model.aistyle.AiArtCategoryResponse
import com.elrino.aigenerate.network.model.aistyle.AnimalFusionDataResponse
import com.elrino.aigenerate.network.model.aistyle.CategoryListResponse
import com.elrino.aigenerate.network.model.aistyle.ClothesResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

interface StyleServiceAI {

    /**
     * The declared element type only tells the converter how to parse the body; nothing here
     * checks that the sheet passed matches it.
     */
    @GET("style-external/styles")
    suspend fun getClothes(
        @Query("appName") projectName: String,
        @Query("sheet") type: String,
    ): Response<List<ClothesResponse>>

    @GET("style-external/styles")
    suspend fun getAnimalFusionStyles(
        @Query("appName") projectName: String,
        @Query("sheet") styleType: String,
    ): Response<List<AnimalFusionDataResponse>>

    @GET("style-external/styles")
    suspend fun getArtStyles(
        @Query("appName") projectName: String,
        @Query("sheet") styleType: String,
    ): Response<List<AiArtCategoryResponse>>

    /**
     * The request and return type are identical to getArtStyles, so only the sheet argument the
     * caller passes tells the two apart.
     */
    @GET("style-external/styles")
    suspend fun getArtPremiumStyles(
        @Query("appName") projectName: String,
        @Query("sheet") styleType: String,
    ): Response<List<AiArtCategoryResponse>>

    /**
     * enabled (isApp) has a default but comes before the required filter (segmentValue), so
     * callers must pass filter by name to skip enabled.
     */
    @GET("category")
    suspend fun getAiStyles(
        @Query("project") projectName: String,
        @Query("styleType") styleType: String,
        @Query("isApp") enabled: Boolean = true,
        @Query("segmentValue") filter: String,
    ): Response<ApiResponse<CategoryListResponse>>
}
