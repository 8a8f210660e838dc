/*
 * Retrofit endpoints for clothes changing. The interface offers a presigned-link GET and a POST
 * that sends a ClothesRequest.
 */
package com.elrino.aigenerate.network.request

import com.elrino.aigenerate.network.model.PresignedLink
import com.elrino.aigenerate.network.model.clothe.ClothesChangingResponse
import com.elrino.aigenerate.network.model.clothe.ClothesRequest
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

/**
 * Because it extends TimeStampServiceAI and PushImageService, one client of this type can also
 * fetch timestamps and PUT images to uploaded URLs.
 */
interface ClothesServiceAI : TimeStampServiceAI, PushImageService {
    @GET("/api/v5/clothes-changing/presigned-link")
    suspend fun getLink() : Response<PresignedLink>
    @POST("/api/v5/clothes-changing")
    suspend fun genClothesImage(
        @Body request: ClothesRequest
    ): Response<ClothesChangingResponse>
}
